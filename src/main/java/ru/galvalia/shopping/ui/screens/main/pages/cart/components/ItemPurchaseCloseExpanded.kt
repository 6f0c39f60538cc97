/*
 * Function object that collapses the shared expanded flag by setting it to false each time it is
 * invoked.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart.components

import androidx.compose.runtime.MutableState

internal class ItemPurchaseCloseExpanded(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        expanded.value = false
    }
}
