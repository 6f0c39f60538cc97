package ru.galvalia.shopping

import androidx.navigation.NavHostController
import kotlin.jvm.internal.Ref
import ru.galvalia.shopping.ui.screens.login.LoginScreenViewModel

/**
 * Reports a server error to the login view model, then shows the login screen.
 */
class LoginErrorHandler(
    private val loginViewModel: Ref.ObjectRef<LoginScreenViewModel>,
    private val screenController: NavHostController,
) : Function1<String?, Unit> {
    /**
     * Recording the error first means the view model already holds it when the login screen
     * appears.
     */
    override fun invoke(error: String?) {
        loginViewModel.element.onServerError(error)
        screenController.navigate("login", LoginNavOptions)
    }
}
