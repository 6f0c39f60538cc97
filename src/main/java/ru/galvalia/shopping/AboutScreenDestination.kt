/*
 * Draws the about screen for its navigation route. It reads the about view model from a shared
 * reference and hands AboutScreen two callbacks: one sends server errors to login, the other
 * navigates back.
 */
package ru.galvalia.shopping

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlin.jvm.internal.Ref
import ru.galvalia.shopping.ui.screens.about.AboutScreen
import ru.galvalia.shopping.ui.screens.about.AboutScreenViewModel
import ru.galvalia.shopping.ui.screens.login.LoginScreenViewModel

class AboutScreenDestination(
    private val aboutViewModel: Ref.ObjectRef<AboutScreenViewModel>,
    private val loginViewModel: Ref.ObjectRef<LoginScreenViewModel>,
    private val screenController: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // The reference is read on every composition, so it must be set first; if it is empty,
        // composition throws UninitializedPropertyAccessException.
        val viewModel = aboutViewModel.element ?: throw UninitializedPropertyAccessException("lateinit property aboutViewModel has not been initialized")
        // No remember is used, so both callback objects are rebuilt on each recomposition.
        val onServerErrorCallback = LoginErrorHandler(loginViewModel, screenController)
        val onBackClickCallback = NavigateUpAction(screenController)
        AboutScreen(viewModel, onServerErrorCallback, onBackClickCallback)
    }

}
