/*
 * Wraps onPurchaseCommit so that committing first clears the focused state and then forwards the
 * same Int unchanged.
 */
package ru.galvalia.shopping.ui.screens.history.components

import androidx.compose.runtime.MutableState

internal object ItemHistoryPurchaseCommit {
    operator fun invoke(
        onPurchaseCommit: (Int) -> Unit,
        focused: MutableState<Boolean>,
    ): (Int) -> Unit = {
        focused.value = false
        onPurchaseCommit(it)
    }
}
