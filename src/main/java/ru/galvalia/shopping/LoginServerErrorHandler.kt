/*
 * A server-error callback that holds the login view model directly, not through a reference. It
 * forwards the message and then navigates to login with SingleTopNavOptions.
 */
package ru.galvalia.shopping

import androidx.navigation.NavHostController

import ru.galvalia.shopping.ui.screens.login.LoginScreenViewModel

class LoginServerErrorHandler(
    private val loginViewModel: LoginScreenViewModel,
    private val screenController: NavHostController
) : (String?) -> Unit {
    override fun invoke(msg: String?) {
        loginViewModel.onServerError(msg)
        screenController.navigate("login", SingleTopNavOptions)
    }
}
