/*
 * When invoked, closes a dialog by writing false into the shared open-state flag.
 */
package ru.galvalia.shopping.ui.screens.search

import androidx.compose.runtime.MutableState

private class CloseDialogNestedLambda(private val openDialog: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        openDialog.value = false
    }
}
