/*
 * Draws the settings screen for its route. It wires theme and language callbacks to nullable
 * mutable states supplied by the caller and builds a back callback on the navigation controller.
 */
package ru.galvalia.shopping

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlin.jvm.internal.Ref
import ru.galvalia.shopping.ui.screens.settings.SettingsScreen
import ru.galvalia.shopping.ui.screens.settings.SettingsScreenViewModel

class SettingsScreenDestination(
    private val settingsViewModel: Ref.ObjectRef<SettingsScreenViewModel>,
    private val darkTheme: MutableState<Boolean?>,
    private val language: MutableState<String?>,
    private val screenController: NavHostController,
) {

    @Composable
    operator fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // The reference is read on every composition and must be set first; if it is empty,
        // composition throws UninitializedPropertyAccessException.
        val viewModel = settingsViewModel.element ?: throw UninitializedPropertyAccessException("lateinit property settingsViewModel has not been initialized")
        // remember is keyed on the state object, so one handler is kept across recompositions and
        // rebuilt only when a different state instance is passed.
        val darkThemeCallback = remember(darkTheme) { DarkThemeChangeHandler(darkTheme) }
        val languageCallback = remember(language) { LanguageChangeHandler(language) }
        // Unlike the two handlers above, this callback is not remembered and is recreated on every
        // recomposition.
        val onBackClickCallback = SettingsNavigateUp(screenController)
        SettingsScreen(viewModel, darkThemeCallback, languageCallback, onBackClickCallback)
    }

}
