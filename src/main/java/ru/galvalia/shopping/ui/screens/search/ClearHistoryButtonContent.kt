/*
 * Draws a text button with a fixed caption whose click runs ClearHistoryAction with the same view
 * model and dialog flag.
 */
package ru.galvalia.shopping.ui.screens.search

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ClearHistoryButtonContent(
    private val viewModel: SearchScreenViewModel,
    private val openDialog: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke() {
        // A fresh action object is built on each recomposition; it keeps no state of its own.
        TextButton(onClick = ClearHistoryAction(viewModel, openDialog)) {
            Text("Очистить")
        }
    }

}
