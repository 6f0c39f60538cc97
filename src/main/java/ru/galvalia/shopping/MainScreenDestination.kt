/*
 * Builds the main screen for a navigation destination. Each invocation reads the current main view
 * model from its holder and hands MainScreen a set of callbacks. Every callback wraps the same
 * NavHostController. Those that need another screen's view model get that screen's holder rather
 * than the model itself. The destination keeps no state beyond the holders and controller it was
 * given, so replacing a holder's element changes what later calls see.
 */
package ru.galvalia.shopping

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.galvalia.shopping.ui.screens.history.HistoryScreenViewModel
import ru.galvalia.shopping.ui.screens.login.LoginScreenViewModel
import ru.galvalia.shopping.ui.screens.main.MainScreen
import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel
import ru.galvalia.shopping.ui.screens.order.OrderScreenViewModel
import ru.galvalia.shopping.ui.screens.product.ProductScreenViewModel
import ru.galvalia.shopping.ui.screens.purchases.PurchasesScreenViewModel
import ru.galvalia.shopping.ui.screens.search.SearchScreenViewModel
import kotlin.jvm.internal.Ref

/**
 * Of the eight holders, only the main holder's element is read here; the rest are passed to the
 * handlers still as holders. MainScreen receives its ten arguments by position, so their order
 * must match its parameter list.
 */
class MainScreenDestination(
    private val mainViewModel: Ref.ObjectRef<MainScreenViewModel>,
    private val loginViewModel: Ref.ObjectRef<LoginScreenViewModel>,
    private val screenController: NavHostController,
    private val searchViewModel: Ref.ObjectRef<SearchScreenViewModel>,
    private val historyViewModel: Ref.ObjectRef<HistoryScreenViewModel>,
    private val orderViewModel: Ref.ObjectRef<OrderScreenViewModel>,
    private val productViewModel: Ref.ObjectRef<ProductScreenViewModel>,
    private val purchasesViewModel: Ref.ObjectRef<PurchasesScreenViewModel>,
) {
    /**
     * The scope and back stack entry are not used.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // New handler objects are created on every call, all sharing the same controller. The
        // holders are passed to the handlers, so each handler reads the current view model only
        // when it fires.
        MainScreen(
            mainViewModel.element,
            LoginErrorHandler(loginViewModel, screenController),
            SearchQueryHandler(searchViewModel, screenController),
            HistoryOpenAction(historyViewModel, screenController),
            OrderOpenAction(orderViewModel, screenController),
            ProductOpenAction(productViewModel, screenController),
            PurchasesOpenAction(purchasesViewModel, screenController),
            ContactOpenAction(screenController),
            NavigateToSettings(screenController),
            NavigateToAbout(screenController),
        )
    }
}
