/*
 * Back arrow button for the history screen: a click calls onExit first, then launches a scroll of
 * the list to its top in the given scope.
 */
package ru.galvalia.shopping.ui.screens.history

import ru.galvalia.shopping.ui.theme.stringTranslation
import ru.galvalia.shopping.R
import androidx.compose.ui.res.painterResource
import androidx.compose.material3.Icon
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ru.galvalia.shopping.ui.screens.history.entity.HistoryScreenState

@Composable
fun HistoryScreenBackButton(
    onExit: () -> Unit,
    scope: CoroutineScope,
    listState: LazyListState,
    state: State<HistoryScreenState>,
) {
    IconButton(
        onClick = {
            onExit()
            scope.launch {
                // Launched rather than awaited because onClick cannot suspend; the scroll runs
                // after onExit returns and is skipped when history is empty.
                HistoryScreenScrollToTop(listState = listState, state = state)
            }
        },
    ) {
        backButtonIcon()
    }
}

@Composable
private fun backButtonIcon() = Icon(painterResource(R.drawable.ic_arrow_back), stringTranslation(R.string.back))
