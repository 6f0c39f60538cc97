/*
 * Wraps onFocus so that each call sets the shared focused flag to true before running onFocus.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.compose.runtime.MutableState

private class FocusGainedHandler(
    private val onFocus: () -> Unit,
    private val focused: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        focused.value = true
        onFocus()
    }
}
