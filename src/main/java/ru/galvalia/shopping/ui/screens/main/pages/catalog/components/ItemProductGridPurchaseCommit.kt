/*
 * Commit callback that clears focused and then passes the chosen count to onPurchaseCommit. It
 * undoes what ItemProductGridFocusRequest sets.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.compose.runtime.MutableState

private class ItemProductGridPurchaseCommit(
    private val onPurchaseCommit: (count: Int) -> Unit,
    private val focused: MutableState<Boolean>,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        focused.value = false
        onPurchaseCommit(value)
    }
}
