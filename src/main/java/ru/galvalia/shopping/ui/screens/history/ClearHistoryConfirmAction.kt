/*
 * Confirm handler that closes the dialog, then asks the view model to clear history.
 */
package ru.galvalia.shopping.ui.screens.history

import androidx.compose.runtime.MutableState

internal class ClearHistoryConfirmAction(
    private val viewModel: HistoryScreenViewModel,
    private val openDialog: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        openDialog.value = false
        viewModel.onClearHistory()
    }
}
