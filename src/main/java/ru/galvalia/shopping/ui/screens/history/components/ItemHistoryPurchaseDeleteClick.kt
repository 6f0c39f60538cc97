/*
 * Makes a delete-click callback that collapses the expanded state before calling onPurchaseDelete,
 * in the same order as ItemHistoryFavoriteClick.
 */
package ru.galvalia.shopping.ui.screens.history.components

import androidx.compose.runtime.MutableState

internal object ItemHistoryPurchaseDeleteClick {
    operator fun invoke(
        onPurchaseDelete: () -> Unit,
        expanded: MutableState<Boolean>,
    ): () -> Unit = {
        expanded.value = false
        onPurchaseDelete()
    }
}
