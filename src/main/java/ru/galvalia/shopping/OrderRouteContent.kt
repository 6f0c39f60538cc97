/*
 * Supplies the composable body for the order destination, wiring OrderScreen's callbacks to the
 * shared view model refs and the nav controller. The order view model is read during composition.
 * Each callback reads its own ref only when it fires, and throws
 * UninitializedPropertyAccessException if that ref is still null. Every callback pairs a view
 * model call with a navigation step.
 */
package ru.galvalia.shopping

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlin.jvm.internal.Ref
import ru.galvalia.shopping.domain.models.Order
import ru.galvalia.shopping.ui.screens.login.LoginScreenViewModel
import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel
import ru.galvalia.shopping.ui.screens.order.OrderScreen
import ru.galvalia.shopping.ui.screens.order.OrderScreenViewModel
import ru.galvalia.shopping.ui.screens.product.ProductScreenViewModel

// Navigation destination content for the order screen; view models are lateinit refs set up by the activity.
internal class OrderRouteContent(
    private val orderViewModel: Ref.ObjectRef<OrderScreenViewModel>,
    private val loginViewModel: Ref.ObjectRef<LoginScreenViewModel>,
    private val screenController: NavHostController,
    private val mainViewModel: Ref.ObjectRef<MainScreenViewModel>,
    private val productViewModel: Ref.ObjectRef<ProductScreenViewModel>,
) {

    /**
     * Within each callback the order of steps matters. On a server error, the login view model
     * gets the error before "login" opens, and launchSingleTop keeps a login entry already on top
     * from being stacked again. On confirmation, it navigates up first and only then hands the
     * order to the main view model. A product tap refreshes that product before "product" opens.
     * Back reopens the cart with no product id, then pops.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) = OrderScreen(
        viewModel = orderViewModel.element
            ?: throw UninitializedPropertyAccessException("lateinit property orderViewModel has not been initialized"),
        onServerError = { error ->
            loginViewModel.element
                ?.onServerError(error)
                ?: throw UninitializedPropertyAccessException("lateinit property loginViewModel has not been initialized")
            screenController.navigate("login") { launchSingleTop = true }
        },
        onOrderConfirmed = { order: Order ->
            screenController.navigateUp()
            mainViewModel.element
                ?.onOrderConfirmed(order)
                ?: throw UninitializedPropertyAccessException("lateinit property mainViewModel has not been initialized")
        },
        onProductTap = { productId: Int ->
            productViewModel.element
                ?.refreshProduct(productId)
                ?: throw UninitializedPropertyAccessException("lateinit property productViewModel has not been initialized")
            screenController.navigate("product")
        },
        onBack = {
            mainViewModel.element
                ?.openCart()
                ?: throw UninitializedPropertyAccessException("lateinit property mainViewModel has not been initialized")
            screenController.navigateUp()
        },
    )
}
