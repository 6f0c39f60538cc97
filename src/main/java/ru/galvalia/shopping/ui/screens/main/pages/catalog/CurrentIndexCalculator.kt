/*
 * Computes the counter's current position from the staggered grid's layout, so the reading follows
 * the lowest visible item rather than the top one.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState

class CurrentIndexCalculator(private val gridState: LazyStaggeredGridState, private val showPath: Boolean) : () -> Int {
    override fun invoke() : Int {
        val lastVisibleItem = gridState.layoutInfo.visibleItemsInfo.lastOrNull()
        val firstVisibleItem = gridState.firstVisibleItemIndex - 1
        /*
        * Индекс не опускается ниже 1, чтобы было не 0/х, а 1/х
        * */
        return (when(showPath) {
            // This matches LastIndexCalculator: with 14 items and showPath on, the final index 13
            // gives 12, equal to its 14 − 2.
            true -> lastVisibleItem?.index?.minus(1)
            else -> lastVisibleItem?.index
        } ?: firstVisibleItem).coerceAtLeast(1)
    }
}
