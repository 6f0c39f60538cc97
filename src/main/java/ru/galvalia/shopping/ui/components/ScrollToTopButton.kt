/*
 * A small floating button for going back to the top, plus scroll-direction helpers for a staggered
 * grid. Both helpers read the same private direction, which is derived from changes in the grid's
 * position, so a screen can show the button while the user scrolls back up.
 */
package ru.galvalia.shopping.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import androidx.compose.material3.Icon
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.galvalia.shopping.R

@Composable
fun ScrollToTopButton(onClick: () -> Unit) {
    SmallFloatingActionButton(
        onClick = onClick,
        modifier = Modifier.padding(16.dp)
    ) {
        Icon(painterResource(R.drawable.ic_arrow_back), "", Modifier.rotate(90f))
    }
}

/**
 * True while the last scroll went toward the top and the grid is not at its top.
 */
@Composable
fun LazyStaggeredGridState.isScrollingUp(): Boolean = canScrollBackward && scrollDirection() < 0

/**
 * True while the last scroll went toward the end.
 */
@Composable
fun LazyStaggeredGridState.isScrollingDown(): Boolean = scrollDirection() > 0

/**
 * Returns 1, -1 or 0 for the latest move and keeps that value until the position changes again.
 */
@Composable
private fun LazyStaggeredGridState.scrollDirection(): Int {
    var direction by remember(this) { mutableIntStateOf(0) }
    LaunchedEffect(this) {
        var last = firstVisibleItemIndex to firstVisibleItemScrollOffset
        // The item index decides first and the offset counts only within the same item: going from
        // (3, 120) to (3, 80) gives -1, and going from (2, 500) to (3, 10) gives 1.
        snapshotFlow { firstVisibleItemIndex to firstVisibleItemScrollOffset }.collect { position ->
            direction = compareValues(position.first, last.first).takeIf { it != 0 }
                ?: compareValues(position.second, last.second)
            // Each new position becomes the base for the next comparison.
            last = position
        }
    }
    return direction
}
