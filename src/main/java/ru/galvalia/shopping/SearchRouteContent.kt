/*
 * Supplies the composable body for the search destination. It passes SearchScreen the search view
 * model and three callback objects built from the main and product view model refs and the nav
 * controller.
 */
package ru.galvalia.shopping

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlin.jvm.internal.Ref
import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel
import ru.galvalia.shopping.ui.screens.product.ProductScreenViewModel
import ru.galvalia.shopping.ui.screens.search.SearchScreen
import ru.galvalia.shopping.ui.screens.search.SearchScreenViewModel

// Navigation destination content for the search screen; view models are lateinit refs set up by the activity.
internal class SearchRouteContent(
    private val searchViewModel: Ref.ObjectRef<SearchScreenViewModel>,
    private val mainViewModel: Ref.ObjectRef<MainScreenViewModel>,
    private val screenController: NavHostController,
    private val productViewModel: Ref.ObjectRef<ProductScreenViewModel>,
) {

    /**
     * The search view model ref is read during composition, so a null element throws
     * UninitializedPropertyAccessException here rather than on a tap. The main and product refs
     * are handed on as refs, not dereferenced, so reading their elements is left to the handler
     * objects.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) = SearchScreen(
        viewModel = searchViewModel.element
            ?: throw UninitializedPropertyAccessException("lateinit property searchViewModel has not been initialized"),
        onShowCatalog = ShowCatalogAndNavigateUp(mainViewModel, screenController),
        onShowProduct = RefreshProductHandler(productViewModel, screenController),
        onExit = NavigateUpAction(screenController),
    )
}
