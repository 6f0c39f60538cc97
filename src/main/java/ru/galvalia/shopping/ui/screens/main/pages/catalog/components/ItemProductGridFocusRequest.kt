/*
 * Focus callback that sets focused to true before calling onFocus, so onFocus already sees the
 * updated state.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.compose.runtime.MutableState

private class ItemProductGridFocusRequest(
    private val onFocus: () -> Unit,
    private val focused: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        focused.value = true
        onFocus()
    }
}
