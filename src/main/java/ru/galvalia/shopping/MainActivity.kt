/*
 * Hosts the whole app in one activity. It registers launchers for retrieving and saving a
 * password, then gets the view models through Hilt inside the composition. It seeds the theme and
 * language state from the settings view model, then builds the navigation host inside the
 * translation and theme wrappers. The constants in the companion object are the route strings that
 * the destination wrappers navigate by.
 */
package ru.galvalia.shopping

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.core.view.WindowCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.rememberNavController
import dagger.hilt.android.AndroidEntryPoint
import ru.galvalia.shopping.ui.screens.contact.ContactScreenViewModel
import ru.galvalia.shopping.ui.screens.login.LoginScreenViewModel
import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel
import ru.galvalia.shopping.ui.screens.settings.SettingsScreenViewModel
import ru.galvalia.shopping.ui.theme.AppTheme
import ru.galvalia.shopping.ui.theme.Translation

@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets the content draw behind the system bars, so inset handling is left to the
        // composables.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        
        // Assigned once the content is composed.
        lateinit var loginViewModel: LoginScreenViewModel
        lateinit var mainViewModel: MainScreenViewModel
        lateinit var contactViewModel: ContactScreenViewModel

        // Result launchers must be registered before the activity starts, so this happens in
        // onCreate, ahead of setContent. The callback reads loginViewModel, which is only assigned
        // during composition. runCatching drops the UninitializedPropertyAccessException that a
        // result arriving earlier would throw, and drops any failure from the view model.
        val retrievePassword = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { activityResult ->
            runCatching {
                loginViewModel.onPasswordRetrieved(activityResult)
            }
        }

        // Same pattern for the save flow; any exception thrown in the callback is discarded.
        val savePassword = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { activityResult ->
            runCatching {
                loginViewModel.onPasswordSaved(activityResult)
            }
        }

        setContent {
            // No navigation entry is the owner here, so these view models are scoped to the
            // activity and shared by every destination.
            loginViewModel = hiltViewModel()
            mainViewModel = hiltViewModel()
            contactViewModel = hiltViewModel()

            // Null means no explicit choice. The states start from the saved choices, which the
            // settings screen writes.
            val settingsViewModel: SettingsScreenViewModel = hiltViewModel()
            // remember means the settings view model is read only on the first composition. After
            // that, the values change only through writes to these state objects, which are passed
            // into NavHostContent.
            val darkThemeState = remember { mutableStateOf(settingsViewModel.updateTheme()) }
            val languageState = remember { mutableStateOf(settingsViewModel.updateLanguage()) }

            val screenController = rememberNavController()
            // Reading both state values here recomposes this subtree whenever either state is
            // written.
            Translation(languageState.value) {
                AppTheme(darkThemeState.value) {
                    // A new NavHostContent is built on every recomposition and invoked at once.
                    // Each bare hiltViewModel() call resolves its type from the matching
                    // constructor parameter.
                    NavHostContent(
                        screenController,
                        loginViewModel,
                        retrievePassword,
                        savePassword,
                        mainViewModel,
                        hiltViewModel(),
                        hiltViewModel(),
                        hiltViewModel(),
                        hiltViewModel(),
                        hiltViewModel(),
                        contactViewModel,
                        settingsViewModel,
                        darkThemeState,
                        languageState,
                        hiltViewModel(),
                    )()
                }
            }
        }
    }

    /**
     * Route strings for the navigation graph. navigate() picks a destination by this string, so
     * each value must be unique.
     */
    companion object Destinations {
        const val AboutScreen: String = "about"
        const val ContactScreen: String = "contact"
        const val HistoryScreen: String = "history"
        const val LoginScreen: String = "login"
        const val MainScreen: String = "main"
        const val OrderScreen: String = "order"
        const val ProductScreen: String = "product"
        const val PurchasesScreen: String = "purchases"
        const val SearchScreen: String = "search"
        const val SettingsScreen: String = "settings"
    }
}
