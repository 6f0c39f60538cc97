/*
 * Marks the item as focused, then forwards to onFocus, so the state is already true when onFocus
 * runs.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.compose.runtime.MutableState

internal class ItemProductFocusAction(
    private val onFocus: () -> Unit,
    private val focused: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        focused.value = true
        onFocus()
    }
}
