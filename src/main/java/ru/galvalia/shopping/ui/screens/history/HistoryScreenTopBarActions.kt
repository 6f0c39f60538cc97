/*
 * Adds a clear-history action to a top bar row; pressing it only sets openDialog to true, so
 * confirming and clearing are handled wherever that flag is observed.
 */
package ru.galvalia.shopping.ui.screens.history

import ru.galvalia.shopping.ui.theme.stringTranslation
import ru.galvalia.shopping.R
import androidx.compose.material3.Text
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import ru.galvalia.shopping.ui.screens.history.entity.HistoryScreenState

@Composable
fun RowScope.HistoryScreenTopBarActions(
    state: State<HistoryScreenState>,
    openDialog: MutableState<Boolean>,
) {
    // Recomputed on each state change, so the button animates away as soon as history becomes
    // empty.
    AnimatedVisibility(visible = state.value.productHistory.isNotEmpty()) {
        TextButton(
            onClick = { openDialog.value = true },
        ) {
            dialogButtonLabel()
        }
    }
}

@Composable
private fun dialogButtonLabel() = Text(stringTranslation(R.string.action_clear))
