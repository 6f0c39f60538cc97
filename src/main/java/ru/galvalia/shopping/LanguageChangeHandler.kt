/*
 * A function object that writes the given language choice, including null, into the shared Compose
 * state.
 */
package ru.galvalia.shopping

import androidx.compose.runtime.MutableState

internal class LanguageChangeHandler(
        private val languageState: MutableState<String?>,
    ) : (String?) -> Unit {
    override fun invoke(language: String?) {
        languageState.value = language
    }

}
