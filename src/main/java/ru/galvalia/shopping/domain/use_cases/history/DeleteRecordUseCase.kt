/*
 * Removes the history entry for one Product through HistoryRepository, running on the IO
 * dispatcher.
 */
package ru.galvalia.shopping.domain.use_cases.history

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.repository.HistoryRepository

class DeleteRecordUseCase @Inject constructor(
    private val historyRepository: HistoryRepository
) {
    /**
     * The result is whatever deleteRecord returns, handed back unchanged from withContext.
     */
    suspend operator fun invoke(product: Product) = withContext(Dispatchers.IO) {
        historyRepository.deleteRecord(product)
    }
}
