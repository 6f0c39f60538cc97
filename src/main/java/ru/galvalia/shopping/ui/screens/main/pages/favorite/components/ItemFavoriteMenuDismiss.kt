/*
 * Builds a dismiss callback that closes the menu by setting expanded to false.
 */
package ru.galvalia.shopping.ui.screens.main.pages.favorite.components

import androidx.compose.runtime.MutableState

internal fun ItemFavoriteMenuDismiss(expanded: MutableState<Boolean>): () -> Unit = {
    expanded.value = false
}
