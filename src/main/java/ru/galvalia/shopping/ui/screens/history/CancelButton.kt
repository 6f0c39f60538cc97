/*
 * Composable text button that closes a dialog: its click clears the shared open-dialog flag
 * through CancelDialogAction, showing caller-supplied row content.
 */
package ru.galvalia.shopping.ui.screens.history

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class CancelButton(
    private val openDialog: MutableState<Boolean>,
    private val content: @Composable RowScope.() -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Remembered per flag instance, so recompositions reuse one click handler.
        val onClick = remember(openDialog) { CancelDialogAction(openDialog) }
        TextButton(
            onClick = onClick,
            content = content,
        )
    }
}
