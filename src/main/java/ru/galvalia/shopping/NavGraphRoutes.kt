package ru.galvalia.shopping

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.compose.runtime.MutableState
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

import ru.galvalia.shopping.ui.screens.login.LoginScreenViewModel
import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel

/**
 * Registers every destination of the nav host. Each view model is one instance passed in here and
 * shared by all routes that take it, not scoped to a back stack entry, so its state lasts across
 * navigation.
 */
class NavGraphRoutes(
    private val loginViewModel: LoginScreenViewModel,
    private val retrievePassword: ActivityResultLauncher<IntentSenderRequest>,
    private val savePassword: ActivityResultLauncher<IntentSenderRequest>,
    private val mainViewModel: MainScreenViewModel,
    private val screenController: NavHostController,
    private val darkThemeDelegate: MutableState<Boolean?>,
    private val languageDelegate: MutableState<String?>,
) : (NavGraphBuilder) -> Unit {
    /**
     * Route strings here must match those used in navigate calls, such as "order" and "login", and
     * the start destination "main". None of these routes declares arguments. Data moves between
     * screens through the shared view models.
     */
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable("login") {
            LoginComposable(
                loginViewModel,
                retrievePassword,
                savePassword,
                mainViewModel,
                screenController
            )(this, it)
        }
    }
}
