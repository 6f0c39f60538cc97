/*
 * Supplies the purchases route's content by rendering PurchasesScreen with callbacks for choosing
 * an order, handling login server errors and going up. Each callback is built around the shared
 * controller.
 */
package ru.galvalia.shopping

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

import ru.galvalia.shopping.ui.screens.login.LoginScreenViewModel
import ru.galvalia.shopping.ui.screens.order.OrderScreenViewModel
import ru.galvalia.shopping.ui.screens.purchases.PurchasesScreen
import ru.galvalia.shopping.ui.screens.purchases.PurchasesScreenViewModel

class PurchasesNavContent(
    private val purchasesViewModel: PurchasesScreenViewModel,
    private val orderViewModel: OrderScreenViewModel,
    private val screenController: NavHostController,
    private val loginViewModel: LoginScreenViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // New callback objects are made on every composition, and all three capture the same
        // controller, so they act on one back stack.
        PurchasesScreen(
            purchasesViewModel,
            PurchasesOrderSelected(orderViewModel, screenController),
            LoginServerErrorHandler(loginViewModel, screenController),
            NavigateUpAction(screenController)
        )
    }
}
