/*
 * Builds the history list's LazyColumn content as a lambda that emits one ItemHistory row per
 * product, keyed by HistoryScreenProductKey. Each row's callbacks forward its product to the view
 * model. Each row records its on-screen offset as it is laid out. On focus, a coroutine waits,
 * feeds that offset to the top bar's scroll connection, and brings the row into the active zone.
 */
package ru.galvalia.shopping.ui.screens.history

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.ui.screens.history.components.ItemHistory
import ru.galvalia.shopping.ui.screens.history.entity.HistoryScreenState

/**
 * Only returns the lambda; state.value is read when a LazyColumn runs it, so each pass sees the
 * current history and transfer flag.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun HistoryLazyColumnContent(
    state: State<HistoryScreenState>,
    viewModel: HistoryScreenViewModel,
    scope: CoroutineScope,
    topBarBehavior: TopAppBarScrollBehavior,
    activeZone: MutableState<Rect>
): LazyListScope.() -> Unit = {
    itemsIndexed(
        state.value.productHistory,
        key = HistoryScreenProductKey
    ) { _, product: Product ->
        val bringIntoViewRequester = remember { BringIntoViewRequester() }
        // Remembered per item key, so each row keeps its own offset across recompositions; the
        // tracker below is rebuilt only if this state object changes.
        val itemOffset = remember { mutableStateOf(Offset.Zero) }

        // animateItemPlacement needs the stable keys given above; it is the experimental API
        // behind the OptIn.
        val itemModifier = Modifier
            .animateItemPlacement()
            .bringIntoViewRequester(bringIntoViewRequester)

        ItemHistory(
            modifier = itemModifier
                .onGloballyPositioned(
                    remember(itemOffset) { HistoryScreenItemOffsetTracker(itemOffset) }
                ),
            product = product,
            enabled = !state.value.isTransferringData,
            onClick = { viewModel.onHistory(product) },
            onAddToCart = { viewModel.onAddToCart(product) },
            onPurchaseCommit = { viewModel.onPurchaseCommit(product, it) },
            onPurchaseDelete = { viewModel.onRemoveFromCart(product) },
            onFavorite = { viewModel.onFavorite(product) },
            onDelete = { viewModel.onDelete(product) },
            onFocus = {
                val diff = Offset(0f, -itemOffset.value.y)

                // After a short pause, collapse the top bar by the item's offset and bring the item into the active zone
                scope.launch {
                    // If scope is cancelled within these 600 ms, neither the scroll nor the
                    // bringIntoView runs.
                    delay(600)
                    // For a row at y = 300, diff is (0, -300): an upward drag offered to the top
                    // bar, which may collapse.
                    topBarBehavior.nestedScrollConnection.onPreScroll(
                        available = diff,
                        source = NestedScrollSource.Drag
                    )
                    // Reports the whole diff as consumed so the behaviour treats the drag as
                    // finished.
                    topBarBehavior.nestedScrollConnection.onPostScroll(
                        consumed = diff,
                        available = Offset.Zero,
                        source = NestedScrollSource.Drag
                    )

                    // activeZone.value is read only now, after the delay, so a zone updated
                    // meanwhile is used.
                    bringIntoViewRequester.bringIntoView(activeZone.value)
                }
            }
        )
    }
}
