/*
 * Adds a history entry for a given Product through HistoryRepository, switching to the IO
 * dispatcher for the write.
 */
package ru.galvalia.shopping.domain.use_cases.history

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.repository.HistoryRepository

class RecordHistoryUseCase @Inject constructor(
    private val historyRepository: HistoryRepository
) {
    /**
     * Unlike GetProductHistoryUseCase, no user is looked up here; only the Product is passed to
     * createRecord.
     */
    suspend operator fun invoke(product: Product) = withContext(Dispatchers.IO) {
        historyRepository.createRecord(product)
    }
}
