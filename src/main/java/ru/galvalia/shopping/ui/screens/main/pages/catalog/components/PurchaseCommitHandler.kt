/*
 * Wraps onPurchaseCommit so that each call first clears the shared focused flag, then forwards the
 * quantity unchanged.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.compose.runtime.MutableState

private class PurchaseCommitHandler(
    private val onPurchaseCommit: (Int) -> Unit,
    private val focused: MutableState<Boolean>
) : (Int) -> Unit {
    override fun invoke(quantity: Int) {
        focused.value = false
        onPurchaseCommit(quantity)
    }
}
