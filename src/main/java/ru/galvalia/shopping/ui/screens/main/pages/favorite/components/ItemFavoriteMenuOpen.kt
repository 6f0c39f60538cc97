/*
 * Builds a callback that opens the menu by setting expanded to true.
 */
package ru.galvalia.shopping.ui.screens.main.pages.favorite.components

import androidx.compose.runtime.MutableState

internal fun ItemFavoriteMenuOpen(expanded: MutableState<Boolean>): () -> Unit = {
    expanded.value = true
}
