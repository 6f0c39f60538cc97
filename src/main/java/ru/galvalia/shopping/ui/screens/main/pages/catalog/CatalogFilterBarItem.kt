/*
 * Builds the content for one staggered-grid item: a scrolling row of filter chips next to a layout
 * toggle button. The sort and price-range chips and the clear button are produced by factory
 * functions and then called with the row's item scope. These chips and the toggle read the shared
 * CatalogPageState and report taps to CatalogPageViewModel. The row's scroll state drives the
 * fading edges on both sides.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlin.Pair
import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.components.leftFadingEdge
import ru.galvalia.shopping.ui.components.rightFadingEdge
import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel
import ru.galvalia.shopping.ui.screens.main.pages.catalog.entity.CatalogPageLayout
import ru.galvalia.shopping.ui.screens.main.pages.catalog.entity.CatalogPageState

/**
 * Returns a lambda instead of drawing right away, and that lambda ignores the grid scope it
 * receives. Plain parameters such as isFiltered and priceRange are captured when this function is
 * called, while state.value is read each time the lambda composes.
 */
@Composable
fun CatalogFilterBarItem(
    mainViewModel: MainScreenViewModel,
    state: State<CatalogPageState>,
    viewModel: CatalogPageViewModel,
    isFiltered: Boolean,
    priceRange: Pair<Int, Int>,
    minPrice: Int,
    maxPrice: Int,
    isSorted: Boolean
): @Composable (LazyStaggeredGridItemScope) -> Unit = {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // One remembered state is shared by the LazyRow and both fade modifiers, so each fade
        // follows the scroll position; at the start, canScrollBackward is false and the left fade
        // is hidden.
        val rowState = rememberLazyListState()
        // weight(1F) makes the row fill the width left after the icon button is measured, so the
        // button always keeps its place at the end.
        LazyRow(
            modifier = Modifier
                .leftFadingEdge(
                    isVisible = rowState.canScrollBackward,
                    spec = tween(300)
                )
                .rightFadingEdge(
                    isVisible = rowState.canScrollForward,
                    spec = tween(300)
                )
                .weight(1F),
            state = rowState,
            contentPadding = PaddingValues(horizontal = 4.dp)
        ) {
            // Each chip factory returns content that is called with this LazyItemScope.
            item {
                SortChipItem(
                    mainViewModel = mainViewModel,
                    state = state,
                    viewModel = viewModel
                )(this)
            }
            item {
                PriceRangeChipItem(
                    isFiltered = isFiltered,
                    mainViewModel = mainViewModel,
                    viewModel = viewModel,
                    priceRange = priceRange,
                    state = state,
                    minPrice = minPrice,
                    maxPrice = maxPrice
                )(this)
            }
            item {
                // The clear button appears when there is an unsuspended sort or any filter. For
                // example, with isSorted true, suspendSorting true and isFiltered false it stays
                // hidden, and isFiltered true shows it either way.
                AnimatedVisibility(visible = (!state.value.suspendSorting && isSorted) || isFiltered) {
                    ClearFiltersButton(viewModel)(this)
                }
            }
        }

        IconButton(
            onClick = { viewModel.onChangeLayout() }
        ) {
            Icon(
                painter = painterResource(
                    when (state.value.layout) {
                        CatalogPageLayout.List -> R.drawable.ic_browse_filled
                        CatalogPageLayout.Grid -> R.drawable.ic_splitscreen_filled
                        CatalogPageLayout.Preview -> R.drawable.ic_table_rows_filled
                    }
                ),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}
