/*
 * Builds a focus callback that sets the shared focused state to true before calling onFocus.
 */
package ru.galvalia.shopping.ui.screens.main.pages.favorite.components

import androidx.compose.runtime.MutableState

internal fun ItemFavoriteFocusGain(onFocus: () -> Unit, focused: MutableState<Boolean>): () -> Unit = {
    focused.value = true
    onFocus()
}
