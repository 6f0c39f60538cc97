package ru.galvalia.shopping

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlin.jvm.internal.Ref
import ru.galvalia.shopping.ui.screens.login.LoginScreenViewModel
import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel
import ru.galvalia.shopping.ui.screens.product.ProductScreen
import ru.galvalia.shopping.ui.screens.product.ProductScreenViewModel

/**
 * Builds the content for the "product" route. View models are read from their holders at call
 * time.
 */
class ProductScreenDestination(
    private val productViewModel: Ref.ObjectRef<ProductScreenViewModel>,
    private val loginViewModel: Ref.ObjectRef<LoginScreenViewModel>,
    private val screenController: NavHostController,
    private val mainViewModel: Ref.ObjectRef<MainScreenViewModel>,
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * Only the composer is used; anim, back and par are ignored.
     */
    override fun invoke(
        anim: AnimatedContentScope,
        back: NavBackStackEntry,
        composer: Composer,
        par: Int,
    ) {
        // Handlers share one controller. ShowCatalogHandler pops back to main, while
        // NavigateToSearch pushes search above main. The last argument is
        // ProductScreenViewModel.`$stable`, passed in the flags position.
        ProductScreen(
            productViewModel.element, LoginErrorHandler(loginViewModel, screenController),
            OpenCartHandler(mainViewModel, screenController),
            ShowCatalogHandler(mainViewModel, screenController),
            NavigateToSearch(screenController),
            NavigateUpAction(screenController),
            composer,
            ProductScreenViewModel.`$stable`,
        )
    }
}
