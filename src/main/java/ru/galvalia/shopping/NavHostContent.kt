package ru.galvalia.shopping

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

import ru.galvalia.shopping.ui.screens.login.LoginScreenViewModel
import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel

/**
 * Root composable of the navigation host. It owns no state and only wires the controller,
 * launchers, view models and settings state into the graph.
 */
class NavHostContent(
    private val screenController: NavHostController,
    private val loginViewModel: LoginScreenViewModel,
    private val retrievePassword: ActivityResultLauncher<IntentSenderRequest>,
    private val savePassword: ActivityResultLauncher<IntentSenderRequest>,
    private val mainViewModel: MainScreenViewModel,
    private val darkThemeDelegate: MutableState<Boolean?>,
    private val languageDelegate: MutableState<String?>,
) {
    @Composable
    operator fun invoke() {
        // The same screenController drives this host and is handed to every route. As a result,
        // navigate and navigateUp calls from screen callbacks act on this host's back stack.
        NavHost(
            navController = screenController,
            startDestination = "login",
            enterTransition = EnterTransitionFactory,
            exitTransition = ExitTransitionFactory,
            builder = NavGraphRoutes(
                loginViewModel,
                retrievePassword,
                savePassword,
                mainViewModel,
                screenController,
                darkThemeDelegate,
                languageDelegate,
            )
        )
    }
}
