/*
 * Delete action that sets the shared expanded flag to false, then calls onPurchaseDelete with no
 * arguments.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart.components

import androidx.compose.runtime.MutableState

internal class ItemPurchaseDeleteClick(
    private val onPurchaseDelete: () -> Unit,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        expanded.value = false
        onPurchaseDelete()
    }
}
