/*
 * Builds the app's top-level Compose UI. Content wraps the navigation content in a Translation
 * scope driven by the current language value. It passes NavHostContent the navigation controller,
 * the two password launchers, the theme and language state holders and the view models currently
 * held in each Ref. It then runs the composable that NavHostContent returns inside that scope.
 */
package ru.galvalia.shopping

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController

import kotlin.jvm.internal.Ref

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
import ru.galvalia.shopping.ui.theme.Translation

/**
 * Each view model is held in a Ref.ObjectRef whose element is read at each composition, so a
 * later assignment to element is seen by the next one.
 */
class MainActivityContent(
    private val languageState: MutableState<String?>,
    private val navController: NavHostController,
    private val loginViewModel: Ref.ObjectRef<LoginScreenViewModel>,
    private val retrievePassword: ActivityResultLauncher<IntentSenderRequest>,
    private val savePassword: ActivityResultLauncher<IntentSenderRequest>,
    private val mainViewModel: Ref.ObjectRef<MainScreenViewModel>,
    private val searchViewModel: Ref.ObjectRef<SearchScreenViewModel>,
    private val historyViewModel: Ref.ObjectRef<HistoryScreenViewModel>,
    private val orderViewModel: Ref.ObjectRef<OrderScreenViewModel>,
    private val productViewModel: Ref.ObjectRef<ProductScreenViewModel>,
    private val purchasesViewModel: Ref.ObjectRef<PurchasesScreenViewModel>,
    private val contactViewModel: Ref.ObjectRef<ContactScreenViewModel>,
    private val settingsViewModel: Ref.ObjectRef<SettingsScreenViewModel>,
    private val darkThemeState: MutableState<Boolean?>,
    private val aboutViewModel: Ref.ObjectRef<AboutScreenViewModel>,
) {
    /**
     * Must be called from composition. Reading languageState.value here subscribes this scope, so
     * a language change recomposes Translation and everything inside it, and every Ref's element
     * is read again at that point. An assignment to element alone is a plain field write that
     * Compose does not track. The new view model is picked up only when this scope next recomposes
     * for some other reason.
     */
    @Composable
    fun Content() {
        // The language value goes in as-is and may be null. darkThemeState and languageState are
        // handed on below as state objects, not values, so reads inside NavHostContent see later
        // changes without a new call.
        Translation(languageState.value) {
            // Arguments are positional and languageState comes after darkThemeState, unlike the
            // constructor order, so keep them matched to NavHostContent's parameters. The result
            // is invoked at once by the trailing ().
            NavHostContent(
                navController,
                loginViewModel.element,
                retrievePassword,
                savePassword,
                mainViewModel.element,
                searchViewModel.element,
                historyViewModel.element,
                orderViewModel.element,
                productViewModel.element,
                purchasesViewModel.element,
                contactViewModel.element,
                settingsViewModel.element,
                darkThemeState,
                languageState,
                aboutViewModel.element,
            )()
        }
    }
}
