package ru.galvalia.shopping.ui.screens.main.pages.catalog

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState

/**
 * Scrolls the product grid back to its first item.
 */
internal suspend fun scrollGridToTop(gridState: LazyStaggeredGridState) {
    // Jumps to index 0 with no animation.
    gridState.scrollToItem(0)
}
