/*
 * Composes the product screen. Each invocation reads the product view model from its holder and
 * gives ProductScreen callbacks that share one NavHostController. The login holder goes to the
 * error handler. The main holder goes to both the cart handler and the catalog handler, so those
 * actions on the product screen update the main screen's view model before they navigate.
 */
package ru.galvalia.shopping

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlin.jvm.internal.Ref
import ru.galvalia.shopping.ui.screens.login.LoginScreenViewModel
import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel
import ru.galvalia.shopping.ui.screens.product.ProductScreen
import ru.galvalia.shopping.ui.screens.product.ProductScreenViewModel

/**
 * ProductScreen takes its arguments by position, so their order here must match its parameter
 * list.
 */
class ProductScreenDestination(
    private val productViewModel: Ref.ObjectRef<ProductScreenViewModel>,
    private val loginViewModel: Ref.ObjectRef<LoginScreenViewModel>,
    private val screenController: NavHostController,
    private val mainViewModel: Ref.ObjectRef<MainScreenViewModel>,
) {
    /**
     * The scope and back stack entry are ignored.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // Handlers share one controller. ShowCatalogHandler pops back to main, while
        // NavigateToSearch pushes search above main.
        ProductScreen(
            productViewModel.element, LoginErrorHandler(loginViewModel, screenController),
            OpenCartHandler(mainViewModel, screenController),
            ShowCatalogHandler(mainViewModel, screenController),
            NavigateToSearch(screenController),
            NavigateUpAction(screenController),
        )
    }
}
