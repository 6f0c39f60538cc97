/*
 * Builds a delete action that closes the menu by clearing expanded, then calls onPurchaseDelete.
 */
package ru.galvalia.shopping.ui.screens.main.pages.favorite.components

import androidx.compose.runtime.MutableState

internal fun ItemFavoriteMenuDelete(
    onPurchaseDelete: () -> Unit,
    expanded: MutableState<Boolean>
): () -> Unit = {
    expanded.value = false
    onPurchaseDelete()
}
