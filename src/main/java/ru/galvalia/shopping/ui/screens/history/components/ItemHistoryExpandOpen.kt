/*
 * Makes a callback that sets the given expanded state to true, the counterpart of
 * ItemHistoryExpandClose.
 */
package ru.galvalia.shopping.ui.screens.history.components

import androidx.compose.runtime.MutableState

internal object ItemHistoryExpandOpen {
    operator fun invoke(expanded: MutableState<Boolean>): () -> Unit = {
        expanded.value = true
    }
}
