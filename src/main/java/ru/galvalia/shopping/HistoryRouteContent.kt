package ru.galvalia.shopping

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlin.jvm.internal.Ref
import ru.galvalia.shopping.ui.screens.history.HistoryScreen
import ru.galvalia.shopping.ui.screens.history.HistoryScreenViewModel
import ru.galvalia.shopping.ui.screens.login.LoginScreenViewModel
import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel
import ru.galvalia.shopping.ui.screens.product.ProductScreenViewModel

// Navigation destination content for the order history screen; view models are lateinit refs set up by the activity.
internal class HistoryRouteContent(
    private val historyViewModel: Ref.ObjectRef<HistoryScreenViewModel>,
    private val loginViewModel: Ref.ObjectRef<LoginScreenViewModel>,
    private val screenController: NavHostController,
    private val productViewModel: Ref.ObjectRef<ProductScreenViewModel>,
    private val mainViewModel: Ref.ObjectRef<MainScreenViewModel>,
) {

    /**
     * The error is handed to the login view model before navigating, so the login screen opens
     * with it already set; launchSingleTop keeps repeated errors from stacking login copies. A
     * product tap loads the product before opening "product". A cart tap opens the cart
     * in the main view model, then pops back up. A missing view model ref throws
     * UninitializedPropertyAccessException at tap time, not at composition.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) = HistoryScreen(
        viewModel = historyViewModel.element
            ?: throw UninitializedPropertyAccessException("lateinit property historyViewModel has not been initialized"),
        onLoginRequest = { error ->
            loginViewModel.element
                ?.onServerError(error)
                ?: throw UninitializedPropertyAccessException("lateinit property loginViewModel has not been initialized")
            screenController.navigate("login") { launchSingleTop = true }
        },
        onShowProduct = { productId ->
            productViewModel.element
                ?.refreshProduct(productId)
                ?: throw UninitializedPropertyAccessException("lateinit property productViewModel has not been initialized")
            screenController.navigate("product")
        },
        onOpenCart = { productId: Int ->
            mainViewModel.element
                ?.openCart(productId)
                ?: throw UninitializedPropertyAccessException("lateinit property mainViewModel has not been initialized")
            screenController.navigateUp()
        },
        onExit = {
            screenController.navigateUp()
        },
    )
}
