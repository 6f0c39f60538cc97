/*
 * Shows the contact screen for one navigation destination and wires its callbacks. A server error
 * goes to the login view model, then the app moves to the login route. Back navigates up one
 * level.
 */
package ru.galvalia.shopping

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import ru.galvalia.shopping.ui.screens.contact.ContactScreen
import ru.galvalia.shopping.ui.screens.contact.ContactScreenViewModel
import ru.galvalia.shopping.ui.screens.login.LoginScreenViewModel

internal class ContactComposable(
    private val contactViewModel: ContactScreenViewModel,
    private val loginViewModel: LoginScreenViewModel,
    private val screenController: NavHostController,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
    ) {
        ContactScreen(
            contactViewModel,
            onError = { errorCode ->
                loginViewModel.onServerError(errorCode)
                screenController.navigate(MainActivity.LoginScreen) {
                    // If the login entry is already on top of the back stack, it is reused rather
                    // than stacked again.
                    launchSingleTop = true
                }
            },
            onBack = { screenController.navigateUp() }
        )
    }
}
