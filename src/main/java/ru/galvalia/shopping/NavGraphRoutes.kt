/*
 * Declares the app's navigation graph. When NavHost calls it with a NavGraphBuilder, it registers
 * ten routes by string and wires each one to a content object built from the view models and the
 * host controller it holds. Each route body builds its content object and at once invokes it with
 * the animated scope and the back stack entry. Any navigate call elsewhere must use one of the
 * route strings registered here.
 */
package ru.galvalia.shopping

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import kotlin.jvm.internal.Ref

import ru.galvalia.shopping.ui.screens.about.AboutScreenViewModel
import ru.galvalia.shopping.ui.screens.contact.ContactScreenViewModel
import ru.galvalia.shopping.ui.screens.history.HistoryScreenViewModel
import ru.galvalia.shopping.ui.screens.login.LoginScreenViewModel
import ru.galvalia.shopping.ui.screens.main.MainScreenNavEnterTransition
import ru.galvalia.shopping.ui.screens.main.MainScreenNavExitTransition
import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel
import ru.galvalia.shopping.ui.screens.order.OrderScreenViewModel
import ru.galvalia.shopping.ui.screens.product.ProductScreenViewModel
import ru.galvalia.shopping.ui.screens.purchases.PurchasesScreenViewModel
import ru.galvalia.shopping.ui.screens.search.SearchScreenViewModel
import ru.galvalia.shopping.ui.screens.settings.SettingsScreenViewModel

/**
 * Holds every dependency that any route needs. Several routes get the same instances, so screens
 * share state through them: for example, the product view model goes to the main, product, search,
 * history and order routes.
 */
class NavGraphRoutes(
    private val loginViewModel: LoginScreenViewModel,
    private val retrievePassword: ActivityResultLauncher<IntentSenderRequest>,
    private val savePassword: ActivityResultLauncher<IntentSenderRequest>,
    private val mainViewModel: MainScreenViewModel,
    private val screenController: NavHostController,
    private val searchViewModel: SearchScreenViewModel,
    private val historyViewModel: HistoryScreenViewModel,
    private val orderViewModel: OrderScreenViewModel,
    private val productViewModel: ProductScreenViewModel,
    private val purchasesViewModel: PurchasesScreenViewModel,
    private val contactViewModel: ContactScreenViewModel,
    private val settingsViewModel: SettingsScreenViewModel,
    private val darkThemeState: MutableState<Boolean?>,
    private val languageState: MutableState<String?>,
    private val aboutViewModel: AboutScreenViewModel
) : (NavGraphBuilder) -> Unit {
    /**
     * This runs once per graph build. The lambdas it registers run later, each time their
     * destination is composed, so a route's content object and its ref holders are created again
     * on every composition.
     */
    override fun invoke(builder: NavGraphBuilder) {
        // Login is the only route given the two IntentSender launchers, and it takes its view
        // models directly rather than through ref.
        builder.composable("login") {
            LoginComposable(
                loginViewModel,
                retrievePassword,
                savePassword,
                mainViewModel,
                screenController
            )(this, it)
        }
        // Only main sets its own enter and exit transitions; every other route uses the defaults
        // that NavHost receives.
        builder.composable(
            route = "main",
            enterTransition = MainScreenNavEnterTransition,
            exitTransition = MainScreenNavExitTransition,
        ) {
            // Main gets seven view models, each wrapped in a new holder by ref. The call with
            // (this, it) passes this destination's AnimatedContentScope and NavBackStackEntry.
            MainScreenDestination(
                ref(mainViewModel),
                ref(loginViewModel),
                screenController,
                ref(searchViewModel),
                ref(historyViewModel),
                ref(orderViewModel),
                ref(productViewModel),
                ref(purchasesViewModel)
            )(this, it)
        }
        builder.composable("product") {
            ProductScreenDestination(
                ref(productViewModel),
                ref(loginViewModel),
                screenController,
                ref(mainViewModel)
            )(this, it)
        }
        builder.composable("search") {
            SearchRouteContent(
                ref(searchViewModel),
                ref(mainViewModel),
                screenController,
                ref(productViewModel)
            )(this, it)
        }
        builder.composable("history") {
            HistoryRouteContent(
                ref(historyViewModel),
                ref(loginViewModel),
                screenController,
                ref(productViewModel),
                ref(mainViewModel)
            )(this, it)
        }
        builder.composable("order") {
            OrderRouteContent(
                ref(orderViewModel),
                ref(loginViewModel),
                screenController,
                ref(mainViewModel),
                ref(productViewModel)
            )(this, it)
        }
        // Like login, purchases and contact take their view models unwrapped.
        builder.composable("purchases") {
            PurchasesNavContent(
                purchasesViewModel,
                orderViewModel,
                screenController,
                loginViewModel
            )(this, it)
        }
        builder.composable("contact") {
            ContactComposable(
                contactViewModel,
                loginViewModel,
                screenController
            )(this, it)
        }
        // Settings gets the theme and language MutableState objects themselves, so any value the
        // destination writes is seen by every other reader of those states.
        builder.composable("settings") {
            SettingsScreenDestination(
                ref(settingsViewModel),
                darkThemeState,
                languageState,
                screenController
            )(this, it)
        }
        builder.composable("about") {
            AboutScreenDestination(
                ref(aboutViewModel),
                ref(loginViewModel),
                screenController
            )(this, it)
        }
    }
}

/**
 * The route bodies read their view models from holders, as the activity's late-set ones are.
 */
private fun <T> ref(value: T) = Ref.ObjectRef<T>().apply { element = value }
