/*
 * Sets the shared openDialog flag to true when invoked; it never sets the flag back to false.
 */
package ru.galvalia.shopping.ui.screens.search

import androidx.compose.runtime.MutableState

internal class OpenDialogCallback(
    private val openDialog: MutableState<Boolean>,
) : (() -> Unit) {
    override fun invoke() {
        openDialog.value = true
    }
}
