/*
 * A function object that writes the given dark-theme choice, including null, into the shared
 * Compose state.
 */
package ru.galvalia.shopping

import androidx.compose.runtime.MutableState

internal class DarkThemeChangeHandler(
    private val darkThemeState: MutableState<Boolean?>,
) : (Boolean?) -> Unit{
    override fun invoke(enabled: Boolean?) {
        darkThemeState.value = enabled
    }

}
