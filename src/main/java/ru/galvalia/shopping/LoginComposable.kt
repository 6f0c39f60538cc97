/*
 * Shows the login screen for its navigation destination. It hands the screen the two result
 * launchers that the activity registered for password retrieval and saving. On proceed, the login
 * view model is reset, the main view model updates its database, and the main route opens.
 */
package ru.galvalia.shopping

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.galvalia.shopping.ui.screens.login.LoginScreen
import ru.galvalia.shopping.ui.screens.login.LoginScreenViewModel
import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel

internal class LoginComposable(
    private val loginViewModel: LoginScreenViewModel,
    private val retrievePassword: ActivityResultLauncher<IntentSenderRequest>,
    private val savePassword: ActivityResultLauncher<IntentSenderRequest>,
    private val mainViewModel: MainScreenViewModel,
    private val screenController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        // The launchers are passed in from outside because an activity can only register them
        // before it starts. They cannot be created in this composable.
        LoginScreen(
            viewModel = loginViewModel,
            retrievePasswordAction = retrievePassword,
            savePasswordAction = savePassword,
            onProceed = {
                loginViewModel.reset()
                mainViewModel.updateDatabase()
                screenController.navigate(route = MainActivity.MainScreen) {
                    // If the main entry is already on top, it is reused, so repeated proceeds do
                    // not pile up main screens.
                    launchSingleTop = true
                }
            },
        )
    }
}
