/*
 * Function object that sets the shared expanded flag to true, the reverse of
 * ItemPurchaseCloseExpanded.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart.components

import androidx.compose.runtime.MutableState

internal class ItemPurchaseOpenExpanded(
    private val expanded: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        expanded.value = true
    }
}
