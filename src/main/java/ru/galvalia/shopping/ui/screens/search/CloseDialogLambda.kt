/*
 * A callable that closes a dialog by setting its shared open flag to false.
 */
package ru.galvalia.shopping.ui.screens.search

import androidx.compose.runtime.MutableState

private class CloseDialogLambda(private val openDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        openDialog.value = false
    }
}
