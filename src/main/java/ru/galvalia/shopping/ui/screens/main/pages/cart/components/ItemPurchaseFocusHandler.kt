/*
 * Focus callback that sets the shared focused flag to true before notifying onFocus; the commit
 * handler is what clears the flag again.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart.components

import androidx.compose.runtime.MutableState

internal class ItemPurchaseFocusHandler(
    private val onFocus: () -> Unit,
    private val focused: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        focused.value = true
        onFocus()
    }
}
