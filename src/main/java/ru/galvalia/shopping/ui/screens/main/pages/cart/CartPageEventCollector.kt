/*
 * Turns cart page events from a flow into UI reactions: login requests, snackbar messages, an
 * order confirmation with a follow-up action, and checkout. Each snackbar runs in a new coroutine
 * on the given scope, so emit returns without waiting for the snackbar to close.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel
import ru.galvalia.shopping.ui.screens.main.pages.cart.entity.CartPageEvent

internal class CartPageEventCollector(
    private val mainViewModel: MainScreenViewModel,
    private val scope: CoroutineScope,
    private val movedTitle: String,
    private val movedSubtitle: String,
    private val snackbarHostState: SnackbarHostState,
) : FlowCollector<CartPageEvent> {
    override suspend fun emit(value: CartPageEvent) {
        when (value) {
            is CartPageEvent.RequestLogin -> mainViewModel.requestLogin(value.message)
            is CartPageEvent.ShowMessage -> {
                scope.launch { snackbarHostState.showSnackbar(value.message) }
            }
            is CartPageEvent.OnOrderConfirmed -> {
                scope.launch {
                    // showSnackbar suspends until the user taps the action or the snackbar is
                    // dismissed, and the result picks the next step.
                    val result = snackbarHostState.showSnackbar(
                        message = value.message,
                        actionLabel = value.action,
                        withDismissAction = true)
                    when (result) {
                        SnackbarResult.ActionPerformed -> mainViewModel.showPurchasesScreen()
                        // Launched on the outer scope, not as a child of this coroutine
                        SnackbarResult.Dismissed -> scope.launch {
                            snackbarHostState.showSnackbar(value.dismiss)
                        }
                    }
                }
            }
            is CartPageEvent.Checkout -> {
                // When purchases were moved, checkout runs only as the prompt's action, shown with
                // the moved title and subtitle; otherwise it starts at once.
                if (value.purchasesMoved) mainViewModel.showPrompt(movedTitle, movedSubtitle) {
                    mainViewModel.checkout()
                } else mainViewModel.checkout()
            }
        }
    }
}
