/*
 * Builds the app's NavHost. It ties the given NavHostController to a graph made by NavGraphRoutes,
 * starts at the "main" route and sets default transitions for every destination that does not
 * override them. The constructor only stores dependencies, and the graph is built when invoke is
 * composed by handing all of them to NavGraphRoutes.
 */
package ru.galvalia.shopping

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

import ru.galvalia.shopping.ui.screens.about.AboutScreenViewModel
import ru.galvalia.shopping.ui.screens.contact.ContactScreenViewModel
import ru.galvalia.shopping.ui.screens.history.HistoryScreenViewModel
import ru.galvalia.shopping.ui.screens.login.LoginScreenViewModel
import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel
import ru.galvalia.shopping.ui.screens.order.OrderScreenViewModel
import ru.galvalia.shopping.ui.screens.product.ProductScreenViewModel
import ru.galvalia.shopping.ui.screens.purchases.PurchasesScreenViewModel
import ru.galvalia.shopping.ui.screens.search.SearchScreenViewModel
import ru.galvalia.shopping.ui.screens.settings.SettingsScreenViewModel

class NavHostContent(
    private val screenController: NavHostController,
    private val loginViewModel: LoginScreenViewModel,
    private val retrievePassword: ActivityResultLauncher<IntentSenderRequest>,
    private val savePassword: ActivityResultLauncher<IntentSenderRequest>,
    private val mainViewModel: MainScreenViewModel,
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
) {
    @Composable
    operator fun invoke() {
        // The same screenController goes to both NavHost and NavGraphRoutes, so navigate calls
        // made from route content change this host's back stack.
        NavHost(
            navController = screenController,
            startDestination = "main",
            enterTransition = EnterTransitionFactory,
            exitTransition = ExitTransitionFactory,
            builder = NavGraphRoutes(
                loginViewModel,
                retrievePassword,
                savePassword,
                mainViewModel,
                screenController,
                searchViewModel,
                historyViewModel,
                orderViewModel,
                productViewModel,
                purchasesViewModel,
                contactViewModel,
                settingsViewModel,
                darkThemeState,
                languageState,
                aboutViewModel
            )
        )
    }
}
