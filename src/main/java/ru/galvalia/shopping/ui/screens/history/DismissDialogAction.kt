/*
 * Dismiss handler that closes a dialog by clearing its shared open flag.
 */
package ru.galvalia.shopping.ui.screens.history

import androidx.compose.runtime.MutableState

internal class DismissDialogAction(
    private val openDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        openDialog.value = false
    }
}
