/*
 * Builds a commit callback that clears focused, then passes the Int it receives on to
 * onPurchaseCommit.
 */
package ru.galvalia.shopping.ui.screens.main.pages.favorite.components

import androidx.compose.runtime.MutableState

internal fun ItemFavoritePurchaseCommit(
    onPurchaseCommit: (Int) -> Unit,
    focused: MutableState<Boolean>
): (Int) -> Unit = {
    focused.value = false
    onPurchaseCommit(it)
}
