/*
 * Makes a callback that writes false to the given expanded state, collapsing whatever reads it.
 */
package ru.galvalia.shopping.ui.screens.history.components

import androidx.compose.runtime.MutableState

internal object ItemHistoryExpandClose {
    operator fun invoke(expanded: MutableState<Boolean>): () -> Unit = {
        expanded.value = false
    }
}
