/*
 * Keeps the history screen's product list in step with four use-case flows and turns the user's
 * actions on history items into use-case calls and one-off screen events. The init block
 * subscribes to the history, favorite, order and catalog flows. History emissions replace the
 * list, while the other three patch matching items by id. getStateFromStatus maps each Status onto
 * the loading flag, or into message and login events.
 */
package ru.galvalia.shopping.ui.screens.history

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
import ru.galvalia.shopping.domain.use_cases.ManageHistoryUseCase
import ru.galvalia.shopping.domain.use_cases.ManageOrderUseCase
import ru.galvalia.shopping.ui.entity.ComposeViewModel
import ru.galvalia.shopping.ui.screens.history.entity.HistoryScreenEvent
import ru.galvalia.shopping.ui.screens.history.entity.HistoryScreenState

@HiltViewModel
class HistoryScreenViewModel @Inject constructor(
    override val resourcesProvider: Provider<Resources>,
    private val manageOrderUseCase: ManageOrderUseCase,
    private val manageHistoryUseCase: ManageHistoryUseCase,
    private val manageFavoriteUseCase: ManageFavoriteUseCase,
    private val manageAccountUseCase: ManageAccountUseCase,
    manageCatalogUseCase: ManageCatalogUseCase,
): ComposeViewModel<HistoryScreenState, HistoryScreenEvent>() {
    override val initialState: HistoryScreenState = HistoryScreenState()

    init {
        // Replaces the whole list, so the patches below act only on whatever list is present when
        // their own flow emits.
        manageHistoryUseCase.historyFlow.receive { history ->
            updateState { copy(productHistory = history) }
        }
        manageFavoriteUseCase.favoriteFlow.receive { favorite ->
            updateState {
                // Items found in the favorite list are replaced by that entry. Items missing from
                // it but still flagged lose isFavorite. Example: history [A(fav), B] with
                // favorites [B'] gives [A(fav=false), B'].
                copy(productHistory = productHistory.map {
                    favorite.firstOrNull { item -> item.id == it.id }
                        ?: if (it.isFavorite) it.copy(isFavorite = false) else it
                })
            }
        }
        manageOrderUseCase.orderFlow.receive { order ->
            updateState {
                // Same pattern for the cart: an item absent from order.purchases has inCart reset
                // to 0, and an item already at 0 is kept as is.
                copy(productHistory = productHistory.map {
                    order.purchases.firstOrNull { item -> item.id == it.id }
                        ?: if (it.inCart != 0) it.copy(inCart = 0) else it
                })
            }
        }
        manageCatalogUseCase.productFlow.receive { products ->
            updateState {
                copy(productHistory = productHistory.map {
                    // Unlike the two patches above, an item missing from the catalog emission
                    // stays unchanged.
                    products.firstOrNull { item -> item.id == it.id } ?: it
                })
            }
        }
    }

    fun updateHistory() {
        manageHistoryUseCase.update().receiveStatus()
    }

    fun onClearHistory() {
        manageHistoryUseCase.clear().receiveStatus()
    }

    fun onHistory(product: Product) = sendEvent {
        HistoryScreenEvent.ShowProduct(product.id)
    }

    fun onPurchaseCommit(product: Product, quantity: Int) {
        manageOrderUseCase.changeQuantity(product, quantity).receiveResponse()
    }

    fun onRemoveFromCart(product: Product) {
        manageOrderUseCase.removeProduct(product).receiveResponse()
    }

    fun onAddToCart(product: Product) {
        // The confirmation appears only when the returned order contains the product; a null
        // result or an order without it shows nothing.
        manageOrderUseCase.addProduct(product).receiveData {
            it?.let {
                if (it.purchases.any { it.id == product.id }) {
                    sendEvent { HistoryScreenEvent.ShowMessage(getString(R.string.added_to_cart)) }
                }
            }
        }
    }

    fun onDelete(product: Product) {
        manageHistoryUseCase.removeProduct(product).receiveStatus()
    }

    fun onFavorite(product: Product) {
        // The branch follows the item's current flag. Removal shows no message, while adding
        // confirms only if the returned list contains the product.
        if (product.isFavorite) {
            manageFavoriteUseCase.removeProduct(product).receiveResponse()
        } else {
            manageFavoriteUseCase.addProduct(product).receiveData {
                it?.let {
                    if (it.any { it.id == product.id }) {
                        sendEvent { HistoryScreenEvent.ShowMessage(getString(R.string.added_to_favorites)) }
                    }
                }
            }
        }
    }

    /**
     * Loading and Finished only toggle isTransferringData. Error leaves the state as it is and
     * reports through events instead.
     */
    override fun getStateFromStatus(state: HistoryScreenState, status: Status) = when (status) {
        is Status.Loading -> state.copy(isTransferringData = true)
        is Status.Finished -> state.copy(isTransferringData = false)
        is Status.Error -> {
            val message = status.exception.localizedMessage
            // get() is collected first, and logout runs only if it completes without an exception.
            // RequestLogin is sent when logout's flow completes, whether or not it failed. If
            // get() fails, neither the logout nor the event happens.
            if (status.exception is InvalidApiKeyException) {
                manageAccountUseCase.get()
                    .onCompletion { cause ->
                        // Logout when cause == null
                        if (cause == null) manageAccountUseCase.logout()
                            .onCompletion {
                                sendEvent { HistoryScreenEvent.RequestLogin(message) }
                            }.receiveResponse()
                    }.launchIn(viewModelScope)
            } else {
                // Any other error is shown with its localizedMessage, which may be null.
                sendEvent { HistoryScreenEvent.ShowMessage(message) }
            }
            state
        }
    }
}
