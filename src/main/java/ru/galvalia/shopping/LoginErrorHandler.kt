/*
 * Handles a server error by passing the message, which may be null, to the login view model and
 * then opening the login route.
 */
package ru.galvalia.shopping

import androidx.navigation.NavHostController
import kotlin.jvm.internal.Ref
import ru.galvalia.shopping.ui.screens.login.LoginScreenViewModel

class LoginErrorHandler(
    private val loginViewModel: Ref.ObjectRef<LoginScreenViewModel>,
    private val screenController: NavHostController,
) : (String?) -> Unit {

    override fun invoke(message: String?) {
        // Throws UninitializedPropertyAccessException if the login reference is still empty, so
        // nothing navigates.
        val viewModel = loginViewModel.element ?: throw UninitializedPropertyAccessException("lateinit property loginViewModel has not been initialized")
        viewModel.onServerError(message)
        // ServerErrorLoginOptions sets launchSingleTop, so login is not stacked again if it is
        // already on top.
        screenController.navigate("login", ServerErrorLoginOptions)
    }

}
