/*
 * Closes the dialog by clearing its shared open flag, then asks the view model to clear search
 * history.
 */
package ru.galvalia.shopping.ui.screens.search

import androidx.compose.runtime.MutableState

internal class ClearHistoryAction(
    private val viewModel: SearchScreenViewModel,
    private val openDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        openDialog.value = false
        viewModel.onClearHistory()
    }
}
