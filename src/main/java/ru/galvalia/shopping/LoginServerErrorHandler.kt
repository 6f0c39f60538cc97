package ru.galvalia.shopping

import androidx.navigation.NavHostController
import kotlin.jvm.internal.Ref
import ru.galvalia.shopping.ui.screens.login.LoginScreenViewModel

/**
 * Records a server error on the login view model, then opens the login route.
 */
class LoginServerErrorHandler(
    private val loginViewModel: Ref.ObjectRef<LoginScreenViewModel>,
    private val screenController: NavHostController,
) : (String?) -> Unit {

    override fun invoke(message: String?) {
        val viewModel = loginViewModel.element ?: throw UninitializedPropertyAccessException("lateinit property loginViewModel has not been initialized")
        // Runs before navigating, so the login screen already holds the message when it appears.
        viewModel.onServerError(message)
        screenController.navigate("login", LoginRedirectOptions)
    }

}
