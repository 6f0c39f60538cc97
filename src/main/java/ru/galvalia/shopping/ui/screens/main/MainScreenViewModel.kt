/*
 * Holds the main screen's state and turns user actions into one-shot navigation and UI events. At
 * construction it subscribes to the order and unique-count flows and refreshes the account. A
 * non-null account result triggers a catalog refresh, and the first catalog result then refreshes
 * banners, orders and favorites. Most public methods only wrap their arguments in a
 * MainScreenEvent through sendEvent. getStateFromStatus folds loading, finished and error statuses
 * back into state; an invalid API key leads to a logout and a login request, and any other error
 * becomes a message event.
 */
package ru.galvalia.shopping.ui.screens.main

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import ru.galvalia.shopping.domain.exceptions.InvalidApiKeyException
import ru.galvalia.shopping.domain.interfaces.Status
import ru.galvalia.shopping.domain.models.Order
import ru.galvalia.shopping.domain.use_cases.ManageAccountUseCase
import ru.galvalia.shopping.domain.use_cases.ManageBannersUseCase
import ru.galvalia.shopping.domain.use_cases.ManageCatalogUseCase
import ru.galvalia.shopping.domain.use_cases.ManageFavoriteUseCase
import ru.galvalia.shopping.domain.use_cases.ManageOrderUseCase
import ru.galvalia.shopping.domain.use_cases.ManagePreferencesUseCase
import ru.galvalia.shopping.domain.use_cases.ManageServicesUseCase
import ru.galvalia.shopping.ui.entity.ComposeViewModel
import ru.galvalia.shopping.ui.screens.main.entity.MainScreenEvent
import ru.galvalia.shopping.ui.screens.main.entity.MainScreenEvent.ChangePage
import ru.galvalia.shopping.ui.screens.main.entity.MainScreenEvent.Checkout
import ru.galvalia.shopping.ui.screens.main.entity.MainScreenEvent.OnOrderConfirmed
import ru.galvalia.shopping.ui.screens.main.entity.MainScreenEvent.OpenCart
import ru.galvalia.shopping.ui.screens.main.entity.MainScreenEvent.OpenHistory
import ru.galvalia.shopping.ui.screens.main.entity.MainScreenEvent.OpenSearch
import ru.galvalia.shopping.ui.screens.main.entity.MainScreenEvent.RequestLogin
import ru.galvalia.shopping.ui.screens.main.entity.MainScreenEvent.SetBottomSheet
import ru.galvalia.shopping.ui.screens.main.entity.MainScreenEvent.SetDialog
import ru.galvalia.shopping.ui.screens.main.entity.MainScreenEvent.ShowAboutScreen
import ru.galvalia.shopping.ui.screens.main.entity.MainScreenEvent.ShowCatalog
import ru.galvalia.shopping.ui.screens.main.entity.MainScreenEvent.ShowContactScreen
import ru.galvalia.shopping.ui.screens.main.entity.MainScreenEvent.ShowMessage
import ru.galvalia.shopping.ui.screens.main.entity.MainScreenEvent.ShowProduct
import ru.galvalia.shopping.ui.screens.main.entity.MainScreenEvent.ShowPrompt
import ru.galvalia.shopping.ui.screens.main.entity.MainScreenEvent.ShowPurchasesScreen
import ru.galvalia.shopping.ui.screens.main.entity.MainScreenEvent.ShowSettingsScreen
import ru.galvalia.shopping.ui.screens.main.entity.MainScreenState

/**
 * managePreferencesUseCase has no val, so it is only reachable during construction; init reads it
 * once to subscribe to the unique-count flow.
 */
@HiltViewModel
class MainScreenViewModel @Inject constructor(
    override val resourcesProvider: Provider<Resources>,
    private val manageAccountUseCase: ManageAccountUseCase,
    private val manageBannersUseCase: ManageBannersUseCase,
    private val manageCatalogUseCase: ManageCatalogUseCase,
    private val manageOrderUseCase: ManageOrderUseCase,
    private val manageFavoriteUseCase: ManageFavoriteUseCase,
    private val manageServicesUseCase: ManageServicesUseCase,
    managePreferencesUseCase: ManagePreferencesUseCase
) : ComposeViewModel<MainScreenState, MainScreenEvent>() {

    override val initialState = MainScreenState()

    init {
        // The order and count subscriptions copy each emitted value straight into state, so the
        // screen follows the latest value of each flow.
        manageOrderUseCase.orderFlow
            .receive { order ->
                updateState { copy(order = order) }
            }

        managePreferencesUseCase.countUniqueFlow
            .receive { countUnique ->
                updateState { copy(countUnique = countUnique) }
            }

        // A null account result skips the catalog refresh, so nothing more is loaded until
        // updateDatabase is called again.
        manageAccountUseCase.update()
            .receiveData {
                if (it != null) updateDatabase()
            }
    }

    fun updateDatabase() {
        // Dependent data is refreshed only once, after the first catalog result
        var updated = false
        // The flag is local to each call. Calling updateDatabase again starts with it cleared and
        // triggers one more round of banner, order and favorite refreshes. Within a single call,
        // later catalog emissions do not repeat those refreshes.
        manageCatalogUseCase.updateCatalog()
            .receiveData(false) {
                if (it != null && !updated) {
                    manageBannersUseCase.update()
                        .receiveResponse()

                    manageOrderUseCase.update()
                        .receiveResponse()

                    manageFavoriteUseCase.update()
                        .receiveResponse()

                    updated = true
                }
            }
    }

    fun openCart(productId: Int? = null) = sendEvent { OpenCart(productId) }

    fun onLogout() {
        // onCompletion runs whether logout finishes normally or with an exception, so the login
        // request is sent in both cases.
        manageAccountUseCase.logout()
            .onCompletion { sendEvent { RequestLogin() } }
            .receiveResponse()
    }

    fun showProduct(id: Int? = null, code: String? = null, barcode: String? = null) =
        sendEvent { ShowProduct(id, code, barcode) }

    fun showCatalog(id: Int? = null, query: String? = null) = sendEvent { ShowCatalog(id, query) }

    fun onOrderConfirmed(order: Order) = sendEvent { OnOrderConfirmed(order) }

    fun changePage(destination: String) = sendEvent { ChangePage(destination) }

    fun openScanner() {
        manageServicesUseCase.scanBarcode()
            .receiveData { it?.let { sendEvent { ShowProduct(barcode = it) } } }
    }

    fun openSearch(query: String? = null) = sendEvent { OpenSearch(query) }

    fun openHistory() = sendEvent { OpenHistory }

    fun showPrompt(title: String, subtitle: String = "", action: () -> Unit) =
        sendEvent { ShowPrompt(title, subtitle, action) }

    fun checkout() = sendEvent { Checkout }

    fun requestLogin(message: String? = null) = sendEvent { RequestLogin(message) }

    fun onSetDialog(content: (@Composable () -> Unit)?) = sendEvent { SetDialog(content) }

    fun onSetBottomSheet(content: (@Composable () -> Unit)?) = sendEvent { SetBottomSheet(content) }

    fun showPurchasesScreen() = sendEvent { ShowPurchasesScreen }

    fun showContactScreen() = sendEvent { ShowContactScreen }

    fun showSettingsScreen() = sendEvent { ShowSettingsScreen }

    fun showAboutScreen() = sendEvent { ShowAboutScreen }

    /**
     * Only Loading and Finished change isLoading. An Error returns the incoming state unchanged,
     * so isLoading keeps its previous value.
     */
    override fun getStateFromStatus(state: MainScreenState, status: Status) =
        when (status) {
            is Status.Loading -> state.copy(isLoading = true)

            is Status.Finished -> state.copy(isLoading = false)

            is Status.Error -> {
                // Read before branching so the same text, which may be null, feeds both the login
                // request and the plain message.
                val message = status.exception.localizedMessage

                when (status.exception) {
                    is InvalidApiKeyException -> {
                        // This branch must return a state synchronously, so the account check is
                        // launched separately in viewModelScope instead of being awaited.
                        manageAccountUseCase.get()
                            .onCompletion {
                                // The onCompletion cause is null only when get() completed without
                                // an exception. If it failed, no logout or login request happens.
                                if (it == null) {
                                    manageAccountUseCase.logout()
                                        .onCompletion { sendEvent { RequestLogin(message) } }
                                        .receiveResponse()
                                }
                            }.launchIn(viewModelScope)
                    }

                    else -> sendEvent { ShowMessage(message) }
                }

                state
            }
        }

}
