package ru.galvalia.shopping

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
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
 * Builds the content for the "main" route. Each view model is held in a Ref.ObjectRef, so the
 * holder's current element is read when this runs, not when the destination is created.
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
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    /**
     * The scope, back stack entry and par are not used; only the composer is passed on to
     * MainScreen.
     */
    override fun invoke(
        anim: AnimatedContentScope,
        back: NavBackStackEntry,
        composer: Composer,
        par: Int,
    ) {
        // New handler objects are created on every call, all sharing the same controller. The
        // holders are passed to the handlers, so each handler reads the current view model only
        // when it fires. The final argument is MainScreenViewModel.`$stable`, passed in the place
        // of the usual Compose flags.
        MainScreen(
            mainViewModel.element,
            MainLoginHandler(loginViewModel, screenController),
            MainSearchHandler(searchViewModel, screenController),
            MainHistoryHandler(historyViewModel, screenController),
            MainOrderHandler(orderViewModel, screenController),
            MainProductHandler(productViewModel, screenController),
            MainPurchasesHandler(purchasesViewModel, screenController),
            MainBackHandler(screenController),
            NavigateToSettings(screenController),
            NavigateToAbout(screenController),
            composer,
            MainScreenViewModel.`$stable`,
        )
    }
}
