/*
 * Builds a menu action that collapses expanded first, then calls onRemoveFavorite.
 */
package ru.galvalia.shopping.ui.screens.main.pages.favorite.components

import androidx.compose.runtime.MutableState

internal fun ItemFavoriteMenuRemoveFavorite(
    onRemoveFavorite: () -> Unit,
    expanded: MutableState<Boolean>
): () -> Unit = {
    expanded.value = false
    onRemoveFavorite()
}
