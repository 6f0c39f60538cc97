/*
 * Makes a click callback that collapses the expanded state first and then runs onFavorite, so the
 * expansion closes before the favorite action fires.
 */
package ru.galvalia.shopping.ui.screens.history.components

import androidx.compose.runtime.MutableState

internal object ItemHistoryFavoriteClick {
    operator fun invoke(
        onFavorite: () -> Unit,
        expanded: MutableState<Boolean>,
    ): () -> Unit = {
        expanded.value = false
        onFavorite()
    }
}
