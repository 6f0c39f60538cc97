/*
 * Holds the saved search history in a replaying flow and refreshes it through the repository after
 * each change. Construction starts a one-off load on the IO dispatcher. Each public method runs
 * its repository work inside Status.requestOn on IO, then re-reads the whole history and emits
 * that list. Collectors therefore get the repository's state after the change rather than a
 * locally patched list.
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
import ru.galvalia.shopping.domain.models.Search
import ru.galvalia.shopping.domain.repository.SearchRepository

@Singleton
class ManageSearchHistoryUseCase @Inject constructor(private val searchRepository: SearchRepository) {
    /**
     * With a replay of one and DROP_OLDEST, new collectors get only the newest list and tryEmit
     * succeeds without suspending; until the first emission, collectors receive nothing.
     */
    private val _historyFlow = MutableSharedFlow<List<Search>>(1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val historyFlow: SharedFlow<List<Search>> = _historyFlow.asSharedFlow()

    init {
        // Load the stored history once at startup
        CoroutineScope(Dispatchers.IO).launch {
            _historyFlow.tryEmit(searchRepository.getSearchHistory())
        }
    }

    fun addSearch(title: String, productId: Int? = null, categoryId: Int? = null, query: String? = null): Flow<Status> = Status.requestOn(Dispatchers.IO) {
        searchRepository.createRecord(title, productId, categoryId, query)
        _historyFlow.tryEmit(searchRepository.getSearchHistory())
    }

    fun removeSearch(search: Search): Flow<Status> = Status.requestOn(Dispatchers.IO) {
        searchRepository.deleteRecord(search)
        _historyFlow.tryEmit(searchRepository.getSearchHistory())
    }

    /**
     * Only re-reads and emits the history, without writing anything.
     */
    fun update(): Flow<Status> = Status.requestOn(Dispatchers.IO) {
        _historyFlow.tryEmit(searchRepository.getSearchHistory())
    }

    fun clear(): Flow<Status> = Status.requestOn(Dispatchers.IO) {
        searchRepository.clearHistory()
        _historyFlow.tryEmit(searchRepository.getSearchHistory())
    }
}
