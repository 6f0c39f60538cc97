/*
 * Commit callback that first clears the shared focused flag and only then forwards the committed
 * Int to onPurchaseCommit, so focus is already off when the callback runs.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart.components

import androidx.compose.runtime.MutableState

internal class ItemPurchaseCommitHandler(
    private val onPurchaseCommit: (Int) -> Unit,
    private val focused: MutableState<Boolean>,
) : (Int) -> Unit {

    override fun invoke(value: Int) {
        focused.value = false
        onPurchaseCommit(value)
    }
}
