/*
 * Keeps the active user's product history in a replayed shared flow and republishes it after each
 * change. On construction, an IO coroutine loads the stored history for the active user, if one is
 * found. Each public operation is wrapped by Status.requestOn on the IO dispatcher. It refreshes
 * the user, changes the history repository where needed, rereads the list and emits it.
 */
package ru.galvalia.shopping.domain.use_cases

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import ru.galvalia.shopping.domain.interfaces.Status
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.repository.CatalogRepository
import ru.galvalia.shopping.domain.repository.HistoryRepository
import ru.galvalia.shopping.domain.repository.UserRepository

@Singleton
class ManageHistoryUseCase @Inject constructor(
    private val catalogRepository: CatalogRepository,
    private val historyRepository: HistoryRepository,
    private val userRepository: UserRepository,
) {

    /**
     * Because replay is 1 and the oldest value is dropped, tryEmit never fails for lack of buffer,
     * and a new collector gets only the latest list.
     */
    private val _historyFlow = MutableSharedFlow<List<Product>>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val historyFlow: SharedFlow<List<Product>> = _historyFlow.asSharedFlow()

    init {
        // Load the stored history of the active user, if there is one
        CoroutineScope(Dispatchers.IO).launch {
            // A failed or null active-user lookup emits nothing, so collectors wait until another
            // operation emits.
            runCatching { userRepository.getActiveUser() }.getOrNull()?.let { user ->
                val list = historyRepository.getProductHistory(user)
                _historyFlow.tryEmit(list)
            }
        }
    }

    fun addProduct(product: Product): Flow<Status> = Status.requestOn(Dispatchers.IO) {
        val user = userRepository.updateUser()
        historyRepository.createRecord(product)
        val list = historyRepository.getProductHistory(user)
        _historyFlow.tryEmit(list)
    }

    fun removeProduct(product: Product): Flow<Status> = Status.requestOn(Dispatchers.IO) {
        val user = userRepository.updateUser()
        historyRepository.deleteRecord(product)
        val list = historyRepository.getProductHistory(user)
        _historyFlow.tryEmit(list)
    }

    fun update(): Flow<Status> = Status.requestOn(Dispatchers.IO) {
        val user = userRepository.updateUser()
        val list = historyRepository.getProductHistory(user)
        // The stored list is emitted before the stock update, so collectors see it even if
        // updateStocks is slow or throws.
        _historyFlow.tryEmit(list)

        // An empty history skips the catalog call, and the empty list has already been emitted.
        if (list.isNotEmpty()) {
            catalogRepository.updateStocks(user, list).also {
                _historyFlow.tryEmit(it)
            }
        }
    }

    fun clear(): Flow<Status> = Status.requestOn(Dispatchers.IO) {
        val user = userRepository.updateUser()
        historyRepository.clearHistory()
        val list = historyRepository.getProductHistory(user)
        _historyFlow.tryEmit(list)
    }
}
