/*
 * Composable text button confirming history clearing: a click closes the dialog and calls the view
 * model's clear-history handler.
 */
package ru.galvalia.shopping.ui.screens.history

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ClearHistoryConfirmButton(
    private val viewModel: HistoryScreenViewModel,
    private val openDialog: MutableState<Boolean>,
    private val content: @Composable RowScope.() -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Each recomposition builds a new action, unlike CancelButton's remembered handler.
        TextButton(
            onClick = ClearHistoryConfirmAction(viewModel, openDialog),
            content = content,
        )
    }
}
