/*
 * Home page view model that merges account, history, catalog, scanner-availability and banner
 * flows into one HomePageState, and turns taps and errors into one-shot HomePageEvents. Each flow
 * subscribed in init overwrites only its own part of the state through updateState. Errors
 * reaching getStateFromStatus become events. An InvalidApiKeyException also triggers an account
 * request and then a logout before login is requested.
 */
package ru.galvalia.shopping.ui.screens.main.pages.home

import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import ru.galvalia.shopping.domain.exceptions.InvalidApiKeyException
import ru.galvalia.shopping.domain.interfaces.Status
import ru.galvalia.shopping.domain.models.Banner
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.use_cases.ManageAccountUseCase
import ru.galvalia.shopping.domain.use_cases.ManageBannersUseCase
import ru.galvalia.shopping.domain.use_cases.ManageCatalogUseCase
import ru.galvalia.shopping.domain.use_cases.ManageHistoryUseCase
import ru.galvalia.shopping.domain.use_cases.ManageServicesUseCase
import ru.galvalia.shopping.ui.entity.ComposeViewModel
import ru.galvalia.shopping.ui.screens.main.pages.home.entity.HomePageEvent
import ru.galvalia.shopping.ui.screens.main.pages.home.entity.HomePageState

@HiltViewModel
class HomePageViewModel @Inject constructor(
    override val resourcesProvider: Provider<Resources>,
    private val manageAccountUseCase: ManageAccountUseCase,
    manageServicesUseCase: ManageServicesUseCase,
    manageBannersUseCase: ManageBannersUseCase,
    manageHistoryUseCase: ManageHistoryUseCase,
    manageCatalogUseCase: ManageCatalogUseCase
) : ComposeViewModel<HomePageState, HomePageEvent>() {
    override val initialState: HomePageState = HomePageState()

    init {
        receive(manageAccountUseCase.userFlow) { user ->
            updateState { copy(user = user) }
        }
        // Recent products are at most the first 8 history entries; with 12 entries, entries 0
        // through 7 are kept.
        receive(manageHistoryUseCase.historyFlow) { history ->
            updateState { copy(recentProducts = history.take(8)) }
        }
        receive(manageCatalogUseCase.productFlow) { products ->
            updateState {
                // Swaps each recent product for the catalog product with the same id, so newer
                // catalog data shows; products not found in the catalog stay unchanged. A later
                // history emission replaces the list without this lookup.
                val actualRecentProducts = recentProducts.map { product ->
                    products.find { it.id == product.id } ?: product
                }
                copy(recentProducts = actualRecentProducts)
            }
        }
        receive(manageServicesUseCase.scannerAvailabilityFlow) { available ->
            updateState { copy(showScanner = available) }
        }
        receive(manageBannersUseCase.bannerFlow) { banners ->
            updateState { copy(banners = banners) }
        }
    }

    override fun getStateFromStatus(state: HomePageState, status: Status): HomePageState {
        when (status) {
            is Status.Error -> {
                val message = status.exception.localizedMessage
                // Logout and the login request run only if the account request completes without a
                // throwable; if that request fails, no event is sent.
                if (status.exception is InvalidApiKeyException) {
                    // Once the account request finishes cleanly, log out and ask the user to sign in again
                    manageAccountUseCase.get()
                        .onCompletion { throwable ->
                            if (throwable == null) {
                                manageAccountUseCase.logout()
                                    .onCompletion {
                                        // onCompletion runs whether logout succeeded or failed, so
                                        // the login request always carries the original error
                                        // message.
                                        sendEvent { HomePageEvent.RequestLogin(message) }
                                    }
                                    .receiveResponse()
                            }
                        }
                        .launchIn(viewModelScope)
                } else {
                    sendEvent { HomePageEvent.ShowMessage(message) }
                }
            }
            else -> {}
        }
        // A status only produces events here; the incoming state is returned unchanged for every
        // status.
        return state
    }

    fun onBanner(banner: Banner) {
        // let yields the Job from sendEvent, so product is null only when the banner has no
        // productId, and only then is pageURL opened.
        val product = banner.productId?.let { productId ->
            sendEvent { HomePageEvent.ShowProduct(productId) }
        }

        if (product == null) {
            sendEvent { HomePageEvent.OpenURL(banner.pageURL) }
        }
    }

    /**
     * Opens the product by id, the same event a banner with a productId sends.
     */
    fun onRecentProduct(product: Product): Job = sendEvent { HomePageEvent.ShowProduct(product.id) }
}
