/*
 * Routes each MainScreenEvent collected from a flow to one side effect: a callback to another
 * screen, a call into the catalog or cart view model, a page switch, or a write into the
 * MutableState holders that drive the prompt dialog, custom dialog and bottom sheet. Page switches
 * go through MainScreenViewModel.changePage, while the ChangePage event itself performs the
 * NavHostController navigation. Events that no branch matches are ignored.
 */
package ru.galvalia.shopping.ui.screens.main

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.galvalia.shopping.ui.screens.main.entity.MainScreenEvent
import ru.galvalia.shopping.ui.screens.main.entity.MainScreenNavigation
import ru.galvalia.shopping.ui.screens.main.pages.cart.CartPageViewModel
import ru.galvalia.shopping.ui.screens.main.pages.catalog.CatalogPageViewModel

class MainScreenEventCollector(
    private val onLoginRequest: (String?) -> Unit,
    private val scope: CoroutineScope,
    private val viewModel: MainScreenViewModel,
    private val onSearch: (String?) -> Unit,
    private val onOpenHistory: () -> Unit,
    private val onCheckout: () -> Unit,
    private val onShowProduct: (Int?, String?, String?) -> Unit,
    private val catalogViewModel: CatalogPageViewModel,
    private val pageController: NavHostController,
    private val cartViewModel: CartPageViewModel,
    private val dialogAction: MutableState<() -> Unit>,
    private val dialogTitle: MutableState<String>,
    private val dialogSubtitle: MutableState<String>,
    private val onShowPurchasesScreen: () -> Unit,
    private val onShowContactScreen: () -> Unit,
    private val onShowSettingsScreen: () -> Unit,
    private val onShowAboutScreen: () -> Unit,
    private val snackbarHostState: SnackbarHostState,
    private val openDialog: MutableState<Boolean>,
    private val dialogContent: MutableState<@Composable() (() -> Unit)?>,
    private val bottomSheetContent: MutableState<@Composable() (() -> Unit)?>
) : FlowCollector<MainScreenEvent> {
    override suspend fun emit(value: MainScreenEvent) {
        when (value) {
            is MainScreenEvent.OpenCart -> viewModel.changePage(MainScreenNavigation.Cart.destination)
            is MainScreenEvent.OpenSearch -> onSearch(value.query)
            is MainScreenEvent.OpenHistory -> onOpenHistory()
            is MainScreenEvent.Checkout -> onCheckout()
            is MainScreenEvent.ShowProduct -> onShowProduct(value.id, value.code, value.barcode)
            is MainScreenEvent.ShowCatalog -> {
                // A search is applied only when an id or a query is given, and a missing id
                // becomes 0; for example, id=null and query="milk" calls showSearchResults(0,
                // "milk").
                val query = value.query
                if (value.id != null || query != null) {
                    catalogViewModel.showSearchResults(value.id ?: 0, value.query)
                }
                // No page change is requested when the controller has no current route yet, or
                // when it is already on the catalog.
                val route = pageController.currentDestination?.route
                if (route != null && route != MainScreenNavigation.Catalog.destination) {
                    viewModel.changePage(MainScreenNavigation.Catalog.destination)
                }
            }
            is MainScreenEvent.OnOrderConfirmed -> {
                // The page switch is requested before the cart view model receives the confirmed
                // order.
                viewModel.changePage(MainScreenNavigation.Cart.destination)
                cartViewModel.onOrderConfirmed(value.order)
            }
            is MainScreenEvent.ChangePage -> {
                // Selecting the catalog while already on it resets its results with
                // showSearchResults(0, null); selecting the cart reloads the cart before
                // navigating.
                when (value.destination) {
                    MainScreenNavigation.Catalog.destination ->
                        if (pageController.currentDestination?.route == value.destination) {
                            catalogViewModel.showSearchResults(0, null)
                        }
                    MainScreenNavigation.Cart.destination -> cartViewModel.refreshCart()
                }
                // Popping up to Home with saveState keeps a single back stack under Home and saves
                // the popped pages' state. launchSingleTop avoids stacking a second copy of the
                // same page, and restoreState brings back a page's saved state when it is
                // reopened.
                pageController.navigate(value.destination) {
                    popUpTo(MainScreenNavigation.Home.destination) {
                        saveState = true
                    }
                    launchSingleTop = true
                    restoreState = true
                }
            }
            is MainScreenEvent.ShowPrompt -> {
                // The action, title and subtitle are written before the visibility flag, so the
                // dialog opens with this prompt's values.
                dialogAction.value = value.onConfirm
                dialogTitle.value = value.dialogTitle
                dialogSubtitle.value = value.dialogSubtitle
                openDialog.value = true
            }
            is MainScreenEvent.SetDialog -> dialogContent.value = value.content
            is MainScreenEvent.SetBottomSheet -> bottomSheetContent.value = value.content
            is MainScreenEvent.ShowPurchasesScreen -> onShowPurchasesScreen()
            is MainScreenEvent.ShowContactScreen -> onShowContactScreen()
            is MainScreenEvent.ShowSettingsScreen -> onShowSettingsScreen()
            is MainScreenEvent.ShowAboutScreen -> onShowAboutScreen()
            is MainScreenEvent.ShowMessage -> {
                // showSnackbar suspends until the snackbar is dismissed, so it runs in its own
                // coroutine and emit returns at once for the next event.
                scope.launch {
                    snackbarHostState.showSnackbar(value.message)
                }
            }
            is MainScreenEvent.RequestLogin -> onLoginRequest(value.message)
            else -> {}
        }
    }
}
