/*
 * Makes a callback that sets the shared focused state to true before forwarding the event to
 * onFocus.
 */
package ru.galvalia.shopping.ui.screens.history.components

import androidx.compose.runtime.MutableState

internal object ItemHistoryFocusHandler {
    operator fun invoke(
        onFocus: () -> Unit,
        focused: MutableState<Boolean>,
    ): () -> Unit = {
        focused.value = true
        onFocus()
    }
}
