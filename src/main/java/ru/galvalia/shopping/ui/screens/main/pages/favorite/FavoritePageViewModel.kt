/*
 * Keeps the favorites page state in step with three streams: the favorites list, the cart order
 * and the catalog. User actions become calls to the order, favorite and account use cases. The
 * favorites stream replaces the product list. The order and catalog streams only patch products
 * already in that list, so they change nothing until favorites have arrived. getStateFromStatus
 * turns loading and finish statuses into a progress flag. It turns errors into events, and an
 * invalid API key leads to logout and a login request.
 */
package ru.galvalia.shopping.ui.screens.main.pages.favorite

import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import ru.galvalia.shopping.R
import ru.galvalia.shopping.domain.exceptions.InvalidApiKeyException
import ru.galvalia.shopping.domain.interfaces.Status
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.use_cases.ManageAccountUseCase
import ru.galvalia.shopping.domain.use_cases.ManageCatalogUseCase
import ru.galvalia.shopping.domain.use_cases.ManageFavoriteUseCase
import ru.galvalia.shopping.domain.use_cases.ManageOrderUseCase
import ru.galvalia.shopping.ui.entity.ComposeViewModel
import ru.galvalia.shopping.ui.screens.main.pages.favorite.entity.FavoritePageEvent
import ru.galvalia.shopping.ui.screens.main.pages.favorite.entity.FavoritePageState

@HiltViewModel
class FavoritePageViewModel @Inject constructor(
    override val resourcesProvider: Provider<Resources>,
    private val manageOrderUseCase: ManageOrderUseCase,
    private val manageFavoriteUseCase: ManageFavoriteUseCase,
    private val manageAccountUseCase: ManageAccountUseCase,
    manageCatalogUseCase: ManageCatalogUseCase
) : ComposeViewModel<FavoritePageState, FavoritePageEvent>() {

    override val initialState: FavoritePageState = FavoritePageState()

    init {
        manageFavoriteUseCase.favoriteFlow.receive { favorites ->
            updateState {
                // The check runs before the copy, so ScrollToTop is sent only when the incoming
                // favorites differ from those shown; an equal re-emission keeps the scroll
                // position.
                if (it.products != favorites) {
                    sendEvent { FavoritePageEvent.ScrollToTop }
                }
                it.copy(products = favorites)
            }
        }
        manageOrderUseCase.orderFlow.receive { order ->
            updateState {
                // Take the cart's version of each favorite; products missing from the cart are reset to zero in cart
                it.copy(
                    products = it.products.map { product ->
                        order.purchases.firstOrNull { purchase -> product.id == purchase.id }
                            ?: if (product.inCart != 0) product.copy(inCart = 0) else product
                    }
                )
            }
        }
        // Each favorite is swapped for the catalog product with the same id; favorites the catalog
        // does not contain keep their current values.
        manageCatalogUseCase.productFlow.receive { products ->
            updateState {
                it.copy(
                    products = it.products.map { product ->
                        products.firstOrNull { catalogProduct -> catalogProduct.id == product.id } ?: product
                    }
                )
            }
        }
    }

    fun updateFavorites() {
        manageFavoriteUseCase.update().receiveResponse()
    }

    /**
     * The add counts as done only if the returned order holds a purchase with this product's id; a
     * null order or a missing id sends no message and, with move set, leaves the favorite in
     * place.
     */
    fun onAddToCart(product: Product, move: Boolean) {
        manageOrderUseCase.addProduct(product).receiveData {
            if (it?.purchases?.any { purchase -> purchase.id == product.id } == true) {
                // Moving means the product leaves favorites once it is in the cart, and the
                // message then says moved instead of added.
                if (move) {
                    removeFavorite(product)
                }
                sendEvent {
                    FavoritePageEvent.ShowMessage(
                        getString(
                            if (move) {
                                R.string.moved_to_cart
                            } else {
                                R.string.added_to_cart
                            }
                        )
                    )
                }
            }
        }
    }

    fun onPurchaseCommit(product: Product, quantity: Int) {
        manageOrderUseCase.changeQuantity(product, quantity).receiveResponse()
    }

    fun onPurchaseDelete(product: Product) {
        manageOrderUseCase.removeProduct(product).receiveResponse()
    }

    fun onClearFavorites() {
        manageFavoriteUseCase.clear().receiveResponse()
    }

    fun removeFavorite(product: Product) {
        manageFavoriteUseCase.removeProduct(product).receiveResponse()
    }

    /**
     * Loading and Finished only toggle isTransferringData; Error returns the state unchanged and
     * reports through events.
     */
    override fun getStateFromStatus(state: FavoritePageState, status: Status): FavoritePageState = when(status) {
        is Status.Loading -> state.copy(isTransferringData = true)
        is Status.Finished -> state.copy(isTransferringData = false)
        is Status.Error -> {
            // Read now so the later login request, sent after two asynchronous steps, still
            // carries the original error text.
            val message = status.exception.localizedMessage
            if (status.exception is InvalidApiKeyException) {
                manageAccountUseCase.get()
                    .onCompletion {
                        // Logout runs only when fetching the account completes without an
                        // exception; if that fetch fails, no event is sent at all.
                        if (it == null) {
                            manageAccountUseCase.logout().onCompletion {
                                sendEvent { FavoritePageEvent.RequestLogin(message = message) }
                            }.receiveResponse()
                        }
                    }
                    .launchIn(viewModelScope)
            } else {
                sendEvent { FavoritePageEvent.ShowMessage(message = message) }
            }
            state
        }
    }
}
