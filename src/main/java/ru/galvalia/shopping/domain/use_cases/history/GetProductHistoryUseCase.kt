/*
 * Loads the active user's product history: UserRepository supplies the user, then
 * HistoryRepository is queried with it, both on the IO dispatcher.
 */
package ru.galvalia.shopping.domain.use_cases.history

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.galvalia.shopping.domain.repository.HistoryRepository
import ru.galvalia.shopping.domain.repository.UserRepository

class GetProductHistoryUseCase @Inject constructor(
    private val historyRepository: HistoryRepository,
    private val userRepository: UserRepository
) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        // The !! throws NullPointerException when getActiveUser returns null, so an active user
        // must exist before calling.
        val user = userRepository.getActiveUser()!!
        historyRepository.getProductHistory(user)
    }
}
