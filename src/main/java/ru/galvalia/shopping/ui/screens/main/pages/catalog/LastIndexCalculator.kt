/*
 * Derives the counter's total from the grid's item count, subtracting 2 when showPath is on and 1
 * otherwise; for example, 14 items give 12 or 13.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState

class LastIndexCalculator(private val showPath: Boolean, private val gridState: LazyStaggeredGridState) : () -> Int {
    override fun invoke() : Int {
        return when(showPath) {
            true -> gridState.layoutInfo.totalItemsCount - 2
            else -> gridState.layoutInfo.totalItemsCount - 1
        }
    }
}
