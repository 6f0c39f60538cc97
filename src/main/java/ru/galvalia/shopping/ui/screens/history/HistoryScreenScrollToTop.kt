/*
 * Animates the history list back to item 0 when history is present.
 */
package ru.galvalia.shopping.ui.screens.history

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.State
import ru.galvalia.shopping.ui.screens.history.entity.HistoryScreenState

internal suspend fun HistoryScreenScrollToTop(
    listState: LazyListState,
    state: State<HistoryScreenState>,
) {
    // An empty history has no item 0, so scrolling is skipped.
    if (state.value.productHistory.isNotEmpty()) {
        listState.animateScrollToItem(index = 0)
    }
}
