/*
 * Span provider that puts every staggered-grid item on a full line, whatever its index.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan

object FullLineSpan : (Int) -> StaggeredGridItemSpan {
    override fun invoke(index: Int): StaggeredGridItemSpan = StaggeredGridItemSpan.FullLine
}
