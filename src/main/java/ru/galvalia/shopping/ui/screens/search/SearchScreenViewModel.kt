/*
 * Drives a search screen: it feeds live results, the search history and scanner availability into
 * SearchScreenState, and turns user choices into navigation events. Typing goes through
 * onQueryChanged, which runs category and product searches and derives parent categories from the
 * found products. Parent categories come from the categories list, which prepareSearch loads and
 * which stays empty until then. Each selection handler closes both search use cases, records the
 * choice through addSearch and returns the ShowProduct or ShowCatalog event to send.
 */
package ru.galvalia.shopping.ui.screens.search

import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.galvalia.shopping.domain.interfaces.Status
import ru.galvalia.shopping.domain.models.Category
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.models.Search
import ru.galvalia.shopping.domain.use_cases.ManageSearchHistoryUseCase
import ru.galvalia.shopping.domain.use_cases.ManageServicesUseCase
import ru.galvalia.shopping.domain.use_cases.catalog.GetCategoriesUseCase
import ru.galvalia.shopping.domain.use_cases.search.SearchCategoriesUseCase
import ru.galvalia.shopping.domain.use_cases.search.SearchProductsUseCase
import ru.galvalia.shopping.ui.entity.ComposeViewModel
import ru.galvalia.shopping.ui.screens.search.entity.SearchScreenEvent
import ru.galvalia.shopping.ui.screens.search.entity.SearchScreenState

@HiltViewModel
class SearchScreenViewModel @Inject constructor(
    override val resourcesProvider: Provider<Resources>,
    private val getCategoriesUseCase: GetCategoriesUseCase,
    private val searchCategoriesUseCase: SearchCategoriesUseCase,
    private val searchProductsUseCase: SearchProductsUseCase,
    private val manageSearchHistoryUseCase: ManageSearchHistoryUseCase,
    private val manageServicesUseCase: ManageServicesUseCase
) : ComposeViewModel<SearchScreenState, SearchScreenEvent>() {

    override val initialState = SearchScreenState()

    /**
     * Full category list used only to resolve the parents of found products; until prepareSearch
     * has loaded it, the parents list in the state stays empty.
     */
    private var categories: List<Category> = emptyList()

    init {
        receive(manageServicesUseCase.scannerAvailabilityFlow) {
            updateState { state -> state.copy(showScanner = it) }
        }
        receive(manageSearchHistoryUseCase.historyFlow) { updateState { state -> state.copy(history = it) } }
    }

    fun prepareSearch() = viewModelScope.launch {
        // The history update runs before the category list is loaded, so categories are assigned
        // only after that call returns.
        receiveStatus(manageSearchHistoryUseCase.update())
        categories = getCategoriesUseCase()
    }

    fun openScanner() {
        receiveData(manageServicesUseCase.scanBarcode()) {
            // A null barcode sends no event and leaves the screen as it is.
            if (it != null) {
                sendEvent { SearchScreenEvent.ShowProduct(barcode = it) }
            }
        }
    }

    fun onProductSelected(product: Product) = sendEvent {
        // The same close-then-record-then-navigate sequence is repeated in every selection
        // handler.
        searchCategoriesUseCase.close()
        searchProductsUseCase.close()
        receiveStatus(
            manageSearchHistoryUseCase.addSearch(title = product.titleShort, productId = product.id)
        )
        SearchScreenEvent.ShowProduct(id = product.id)
    }

    fun onCategorySelected(category: Category) = sendEvent {
        searchCategoriesUseCase.close()
        searchProductsUseCase.close()
        receiveStatus(
            manageSearchHistoryUseCase.addSearch(
                title = category.titleShort,
                categoryId = category.id
            )
        )
        SearchScreenEvent.ShowCatalog(id = category.id)
    }

    fun onParentSelected(category: Category, query: String) = sendEvent {
        searchCategoriesUseCase.close()
        searchProductsUseCase.close()
        receiveStatus(
            manageSearchHistoryUseCase.addSearch(
                title = query.ifBlank { category.titleShort },
                categoryId = category.id,
                query = query.takeIf { it.isNotBlank() }
            )
        )
        SearchScreenEvent.ShowCatalog(id = category.id, query = query.takeIf { it.isNotBlank() })
    }

    fun onQueryCommit(query: String): Job = sendEvent {
        searchCategoriesUseCase.close()
        searchProductsUseCase.close()
        // A blank query is not added to history but still navigates, with id 0 and a null query.
        if (query.isNotBlank()) {
            receiveStatus(
                manageSearchHistoryUseCase.addSearch(title = query, query = query.takeIf { it.isNotBlank() })
            )
        }
        SearchScreenEvent.ShowCatalog(id = 0, query = query.takeIf { it.isNotBlank() })
    }

    private var searchJob: Job? = null

    fun onQueryChanged(query: String) {
        // isLoading is cleared on every keystroke, so a search cancelled below does not leave the
        // loading flag set.
        updateState { state -> state.copy(query = query, isLoading = false) }
        // The previous search job is cancelled before a new one starts for the latest text.
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Only an empty string clears the results; a whitespace-only query still runs both
            // searches.
            if (query.isEmpty()) {
                updateState { state -> state.copy(products = listOf(), categories = listOf(), parents = listOf()) }
                return@launch
            }
            updateState { state -> state.copy(isLoading = true) }
            val foundCategories = searchCategoriesUseCase(query)
            val foundProducts = searchProductsUseCase(query)
            // Categories containing found products, ordered by their first matching product
            val foundParentIds = foundProducts.map { it.parentId }
            // Example: found products with parentIds [7, 3, 7] keep categories 3 and 7, and
            // indexOf gives 7 position 0 and 3 position 1, so parents become [7, 3].
            val foundParents = categories.filter { it.id in foundParentIds }
                .sortedBy { foundParentIds.indexOf(it.id) }
            updateState { state ->
                state.copy(
                    products = foundProducts.take(5).map { it.copy(isSelected = true) },
                    categories = foundCategories.take(3),
                    parents = foundParents.take(3),
                    isLoading = false
                )
            }
        }
    }

    fun onClearHistory() {
        receiveStatus(manageSearchHistoryUseCase.clear())
    }

    fun onSearchSelected(search: Search) = sendEvent {
        searchCategoriesUseCase.close()
        searchProductsUseCase.close()
        receiveStatus(
            manageSearchHistoryUseCase.addSearch(
                title = search.title,
                productId = search.productId,
                categoryId = search.categoryId,
                query = search.query,
            )
        )
        // A stored productId takes priority: such an entry opens the product even if it also has a
        // categoryId, while other entries open the catalog with categoryId or 0.
        if (search.productId == null) {
            SearchScreenEvent.ShowCatalog(
                id = search.categoryId ?: 0,
                query = search.query,
            )
        } else {
            SearchScreenEvent.ShowProduct(id = search.productId)
        }
    }

    fun onSearchDelete(search: Search) {
        receiveStatus(manageSearchHistoryUseCase.removeSearch(search))
    }

    /**
     * Maps a Status onto the state: Loading sets isLoading, Finished clears it, and any other
     * status leaves the state unchanged.
     */
    override fun getStateFromStatus(state: SearchScreenState, status: Status) = when (status) {
        is Status.Loading -> state.copy(isLoading = true)
        is Status.Finished -> state.copy(isLoading = false)
        else -> state
    }
}
