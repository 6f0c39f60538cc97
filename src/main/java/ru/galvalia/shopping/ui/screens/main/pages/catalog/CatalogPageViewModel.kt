/*
 * Drives the catalog screen by holding one CatalogPageState, replacing it only through updateState
 * copies, and sending one-off CatalogPageEvents such as scroll-to-top, messages and navigation
 * requests. Four flows received in init keep the products already on screen in step with catalog,
 * favorite and cart data. The user actions below load products for a category, run text searches,
 * and change sort mode, price bounds and layout. The category breadcrumb (path) is set only from
 * getPath or to null, so it resolves only for categories already in the state. getStateFromStatus
 * maps each Status onto the loading flag and turns errors into messages, or into logout and a
 * login request.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog

import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import ru.galvalia.shopping.R
import ru.galvalia.shopping.domain.exceptions.InvalidApiKeyException
import ru.galvalia.shopping.domain.interfaces.Status
import ru.galvalia.shopping.domain.models.Category
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.use_cases.ManageAccountUseCase
import ru.galvalia.shopping.domain.use_cases.ManageCatalogUseCase
import ru.galvalia.shopping.domain.use_cases.ManageFavoriteUseCase
import ru.galvalia.shopping.domain.use_cases.ManageOrderUseCase
import ru.galvalia.shopping.domain.use_cases.ManagePreferencesUseCase
import ru.galvalia.shopping.domain.use_cases.search.SearchProductsUseCase
import ru.galvalia.shopping.ui.entity.ComposeViewModel
import ru.galvalia.shopping.ui.screens.main.pages.catalog.entity.CatalogPageEvent
import ru.galvalia.shopping.ui.screens.main.pages.catalog.entity.CatalogPageLayout
import ru.galvalia.shopping.ui.screens.main.pages.catalog.entity.CatalogPageSortMode
import ru.galvalia.shopping.ui.screens.main.pages.catalog.entity.CatalogPageState

@HiltViewModel
class CatalogPageViewModel @Inject constructor(
    override val resourcesProvider: Provider<Resources>,
    private val searchProductsUseCase: SearchProductsUseCase,
    private val manageCatalogUseCase: ManageCatalogUseCase,
    private val manageOrderUseCase: ManageOrderUseCase,
    private val manageFavoriteUseCase: ManageFavoriteUseCase,
    private val managePreferencesUseCase: ManagePreferencesUseCase,
    private val manageAccountUseCase: ManageAccountUseCase,
) : ComposeViewModel<CatalogPageState, CatalogPageEvent>() {
    override val initialState = CatalogPageState()

    init {
        // Refreshes only products already shown, keeping their order; products the flow emits that
        // are not on screen are not added. Example: shown [1, 2] and emitted [2', 3] give [1, 2'].
        receive(manageCatalogUseCase.productFlow) { products ->
            updateState {
                copy(
                    products = this.products.map { p ->
                        products.firstOrNull { it.id == p.id } ?: p
                    }
                )
            }
        }

        receive(manageCatalogUseCase.categoryFlow) { categories ->
            updateState {
                copy(categories = categories)
            }
        }

        // A product found in the favorites list is replaced by that entry, and any other product
        // still marked favorite is unmarked. Products that need no change are kept as the same
        // object.
        receive(manageFavoriteUseCase.favoriteFlow) { favorites ->
            updateState {
                copy(
                    products = products.map {
                        favorites.firstOrNull { p -> p.id == it.id }
                            ?: if (it.isFavorite) it.copy(isFavorite = false) else it
                    }
                )
            }
        }

        // Same merge against the cart: a purchased product takes the order's entry, and any
        // product missing from the order gets inCart reset to 0.
        receive(manageOrderUseCase.orderFlow) { order ->
            updateState {
                copy(
                    products = products.map {
                        order.purchases.firstOrNull { p -> p.id == it.id }
                            ?: if (it.inCart != 0) it.copy(inCart = 0) else it
                    }
                )
            }
        }

        // The stored layout preference has three states, and null stands for List. onChangeLayout
        // writes it back with the same mapping.
        val gridLayout = managePreferencesUseCase.isGridLayout

        updateState {
            copy(
                layout = when (gridLayout) {
                    true -> CatalogPageLayout.Grid
                    false -> CatalogPageLayout.Preview
                    null -> CatalogPageLayout.List
                }
            )
        }
    }

    /**
     * A non-blank query takes precedence over the destination. When the query is blank and the
     * destination is null, nothing happens.
     */
    fun refreshResults(destination: Category?, query: String?) {
        when {
            !query.isNullOrBlank() -> viewModelScope.launch {
                // mapNotNull acts as a filter here: with a destination, only products whose
                // parentId equals its id are kept.
                val products = searchProductsUseCase(query).mapNotNull {
                    if (destination != null && it.parentId != destination.id) null else it
                }.toList()
                // The search use case is closed only after all results have been collected into
                // the list.
                searchProductsUseCase.close()
                updateState {
                    copy(products = products)
                }
            }

            destination != null -> {
                updateState {
                    // The path resolves to null if the destination is not in the currently loaded
                    // categories.
                    copy(path = getPath(destination.id, categories))
                }

                // This reads child products with getChildProducts, while onSelectCategory requests
                // a refresh through updateChildProducts. A null result is shown as an empty list.
                manageCatalogUseCase.getChildProducts(destination.id).receiveData { products ->
                    updateState {
                        copy(products = products ?: emptyList())
                    }
                }
            }
        }
    }

    fun onPurchaseCommit(product: Product, quantity: Int) {
        manageOrderUseCase.changeQuantity(product, quantity).receiveResponse()
    }

    fun onRemoveFromCart(product: Product) {
        manageOrderUseCase.removeProduct(product).receiveResponse()
    }

    fun onAddToCart(product: Product) {
        // The message is shown only when the returned order really contains the product; a null
        // order shows nothing.
        manageOrderUseCase.addProduct(product).receiveData { order ->
            if (order?.purchases?.any { it.id == product.id } == true) sendEvent {
                CatalogPageEvent.ShowMessage(getString(R.string.added_to_cart))
            }
        }
    }

    fun onSelectCategory(category: Category) {
        // Filters are cleared while the previous query is still in the state, so clearFilters
        // picks the sort mode using that old query.
        clearFilters()

        updateState {
            // Selecting a category ends any search, so query and both search flags are reset along
            // with the new path.
            copy(path = getPath(category.id, categories), query = null, hasQuery = false, isSearchActive = false)
        }

        sendEvent {
            CatalogPageEvent.ScrollToTop
        }

        manageCatalogUseCase.updateChildProducts(category.id).receiveData { products ->
            updateState {
                copy(products = products ?: emptyList())
            }
        }
    }

    fun scrollToTop() = sendEvent { CatalogPageEvent.ScrollToTop }

    fun onSearch() = sendEvent {
        CatalogPageEvent.OpenSearch
    }

    fun onScan() = sendEvent {
        CatalogPageEvent.OpenScanner
    }

    fun onNavBack() {
        clearFilters()

        updateState {
            when {
                // Leaving a search drops the whole path and returns to the top level. Products are
                // emptied and no reload is started here.
                query != null -> copy(path = null, products = emptyList(), query = null)
                // Steps up one level. Example: path [A, B] with B.parentId = A.id becomes [A]. At
                // the top level the parent is not found, so the path becomes null. last() is safe
                // because getPath never returns an empty list.
                path != null -> copy(path = getPath(path.last().parentId, categories), products = emptyList())
                else -> this
            }
        }

        sendEvent {
            CatalogPageEvent.ScrollToTop
        }
    }

    fun showSearchResults(destinationId: Int, query: String? = null) {
        updateState {
            // Visibility is raised before anything else, and it is lowered again below if the
            // query is blank or the search finds nothing.
            copy(isSearchVisible = true)
        }

        clearFilters()

        updateState {
            val path = getPath(destinationId, categories)
            // With no query and a known category, this behaves like a category tap, so
            // onSelectCategory loads that category's products. The copy below then sets the path
            // and the cleared query flags.
            if (query.isNullOrBlank() && path != null) {
                onSelectCategory(path.last())
            }

            copy(
                path = path,
                query = query,
                hasQuery = !query.isNullOrBlank(),
                isSearchActive = !query.isNullOrBlank()
            )
        }

        sendEvent {
            CatalogPageEvent.ScrollToTop
        }

        if (!query.isNullOrBlank()) {
            viewModelScope.launch {
                val products = searchProductsUseCase(query).mapNotNull {
                    // A destinationId of 0 means no category restriction; any other id keeps only
                    // direct children of that category.
                    if (destinationId != 0 && it.parentId != destinationId) null else it
                }.toList()

                searchProductsUseCase.close()

                updateState {
                    copy(products = products)
                }

                if (products.isEmpty()) {
                    updateState {
                        copy(isSearchVisible = false)
                    }

                    return@launch
                }

                // Found products are handed to the catalog use case, which may lead productFlow to
                // emit refreshed versions of the shown items.
                manageCatalogUseCase.updateProducts(products).receiveResponse()
            }
        } else {
            // A blank query has no search results to show.
            updateState {
                copy(isSearchVisible = false)
            }
        }
    }

    fun onFavorite(product: Product) {
        // The product's current isFavorite flag picks the action, so a stale flag sends the
        // opposite request.
        if (product.isFavorite) {
            manageFavoriteUseCase.removeProduct(product).receiveResponse()
        } else {
            manageFavoriteUseCase.addProduct(product).receiveData { favorites ->
                if (favorites?.any { it.id == product.id } == true) sendEvent {
                    CatalogPageEvent.ShowMessage(getString(R.string.added_to_favorites))
                }
            }
        }
    }

    fun onSelectSortMode(selectedMode: CatalogPageSortMode) {
        updateState {
            sendEvent {
                CatalogPageEvent.ScrollToTop
            }
            // Choosing a sort mode clears hasQuery, but the query itself is kept.
            copy(sortMode = selectedMode, hasQuery = false)
        }
    }

    fun onSelectPriceRange(min: Int?, max: Int?) {
        updateState {
            sendEvent {
                CatalogPageEvent.ScrollToTop
            }
            // Null bounds mean no limit on that side.
            copy(minPrice = min, maxPrice = max, isSearchActive = false)
        }
    }

    fun clearFilters(force: Boolean = false) {
        updateState {
            // These preferences decide whether sort mode and price bounds survive a non-forced
            // clear; force ignores both.
            val useFilters = managePreferencesUseCase.rememberFilters
            val useSortMode = managePreferencesUseCase.rememberSorting

            sendEvent {
                CatalogPageEvent.ScrollToTop
            }

            copy(
                hasQuery = false,
                isSearchActive = false,
                sortMode = when {
                    // Without a remembered sort mode, the default is Availability when there is no
                    // query and Relevance during a search.
                    force || !useSortMode -> when {
                      query.isNullOrBlank() -> CatalogPageSortMode.Availability
                      else -> CatalogPageSortMode.Relevance
                    }
                    // A remembered Relevance mode makes no sense without a query, so it falls back
                    // to Availability; any other remembered mode is kept.
                    query.isNullOrBlank() && sortMode == CatalogPageSortMode.Relevance -> CatalogPageSortMode.Availability
                    else -> sortMode
                },
                minPrice = if (force || !useFilters) null else minPrice,
                maxPrice = if (force || !useFilters) null else maxPrice,
            )
        }
    }

    fun onChangeLayout() {
        updateState {
            (when (layout) {
                // Each call moves one step through the cycle Grid, Preview, List, then back to
                // Grid, and saves the new layout as a preference.
                CatalogPageLayout.Grid -> CatalogPageLayout.Preview
                CatalogPageLayout.Preview -> CatalogPageLayout.List
                CatalogPageLayout.List -> CatalogPageLayout.Grid
            }).let { newLayout ->
                sendEvent {
                    CatalogPageEvent.ScrollToTop
                }

                managePreferencesUseCase.isGridLayout = (
                    when (newLayout) {
                        CatalogPageLayout.Grid -> true
                        CatalogPageLayout.Preview -> false
                        CatalogPageLayout.List -> null
                    }
                )

                copy(
                    layout = newLayout
                )
            }
        }
    }

    // Chain of categories from the topmost known parent down to the destination
    private fun getPath(destinationId: Int, categories: List<Category>): List<Category>? {
        // Returns null when the destination id is unknown. Otherwise it prepends parents until a
        // parentId matches no category. Example: C(3, parent 2), B(2, parent 1), A(1, parent 0)
        // with destination 3 gives [A, B, C].
        val start = categories.firstOrNull { it.id == destinationId }
            ?: return null

        val path = mutableListOf(start)

        while (true) {
            path.add(
                0,
                categories.firstOrNull { it.id == path.first().parentId }
                    ?: break
            )
        }

        return path.toList()
    }

    override fun getStateFromStatus(state: CatalogPageState, status: Status) = when (status) {
        is Status.Loading -> state.copy(isLoading = true)
        is Status.Finished -> state.copy(isLoading = false)
        is Status.Error -> {
            // The message is read before branching so that either event carries the original error
            // text.
            val message = status.exception.localizedMessage
            if (status.exception is InvalidApiKeyException) {
                // Logout runs only if fetching the account finishes without an exception.
                // RequestLogin is sent when the logout flow completes, whatever the outcome.
                manageAccountUseCase.get().onCompletion { accountException ->
                    if (accountException == null) {
                        manageAccountUseCase.logout().onCompletion {
                            sendEvent {
                                CatalogPageEvent.RequestLogin(message)
                            }
                        }.receiveResponse()
                    }
                }.launchIn(viewModelScope)
            } else {
                sendEvent {
                    CatalogPageEvent.ShowMessage(message)
                }
            }

            // Errors never change the state itself; they only produce events.
            state
        }
    }
}
