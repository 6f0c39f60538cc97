/*
 * Empties the stored history through HistoryRepository, running the call on the IO dispatcher so
 * the caller's thread does not do the work.
 */
package ru.galvalia.shopping.domain.use_cases.history

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.galvalia.shopping.domain.repository.HistoryRepository

class ClearHistoryUseCase @Inject constructor(
    private val historyRepository: HistoryRepository
) {
    /**
     * Returns whatever clearHistory returns, passed through withContext unchanged.
     */
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        historyRepository.clearHistory()
    }
}
