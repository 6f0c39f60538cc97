/*
 * Links a Material3 top app bar's scroll behavior to a lazy list, grid or staggered grid so the
 * bar's stored content offset goes back to zero when the content reaches its top. One helper
 * builds a pinned behavior around a list state you already have. The other three create and
 * remember a lazy state and watch it against a behavior you pass in. Each one reads
 * canScrollBackward during composition and keys a LaunchedEffect on it, so the effect runs again
 * only when that flag changes.
 */
package ru.galvalia.shopping.ui.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

// Each helper resets the top app bar offset once the content can no longer scroll back.
@Composable
fun TopAppBarDefaults.nestedScrollBehavior(
    listState: LazyListState
): TopAppBarScrollBehavior {
    // A pinned behavior does not move the bar; only its state's contentOffset is reset here.
    val behavior = pinnedScrollBehavior()
    val backwardsListScroll = listState.canScrollBackward
    LaunchedEffect(backwardsListScroll) {
        // The flag is read again inside the effect because it may have changed since composition;
        // while scrolling back is possible, nothing happens.
        if (!listState.canScrollBackward) {
            behavior.state.contentOffset = 0f
        }
    }
    return behavior
}

@Composable
fun rememberNestedListState(scrollBehavior: TopAppBarScrollBehavior): LazyListState {
    val lazyListState = androidx.compose.foundation.lazy.rememberLazyListState()
    val backwardsListScroll = lazyListState.canScrollBackward
    LaunchedEffect(backwardsListScroll) {
        if (!lazyListState.canScrollBackward) {
            scrollBehavior.state.contentOffset = 0f
        }
    }
    return lazyListState
}

@Composable
fun rememberNestedGridState(scrollBehavior: TopAppBarScrollBehavior): LazyGridState {
    val gridState = rememberLazyGridState()
    val backwardsListScroll = gridState.canScrollBackward
    LaunchedEffect(backwardsListScroll) {
        if (!gridState.canScrollBackward) {
            scrollBehavior.state.contentOffset = 0f
        }
    }
    return gridState
}

@Composable
fun rememberNestedStaggeredGridState(scrollBehavior: TopAppBarScrollBehavior): LazyStaggeredGridState {
    val gridState = rememberLazyStaggeredGridState()
    // Keying on the property directly works the same as the local vals in the other helpers.
    LaunchedEffect(gridState.canScrollBackward) {
        if (!gridState.canScrollBackward) {
            scrollBehavior.state.contentOffset = 0f
        }
    }
    return gridState
}
