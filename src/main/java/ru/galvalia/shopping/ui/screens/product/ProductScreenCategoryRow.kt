/*
 * Renders a horizontally scrolling row of the product screen's categories as one item of an
 * enclosing lazy list. It passes the shared screen state and the open-category callback unchanged
 * to ProductScreenCategoryItems, which fills the row.
 */
package ru.galvalia.shopping.ui.screens.product

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.galvalia.shopping.ui.components.leftFadingEdge
import ru.galvalia.shopping.ui.components.rightFadingEdge
import ru.galvalia.shopping.ui.screens.product.entity.ProductScreenState

internal class ProductScreenCategoryRow(
    private val state: State<ProductScreenState>,
    private val onOpenCategory: (id: Int) -> Unit
) {
@Composable
fun LazyItemScope.Content() {
    // The canScrollBackward and canScrollForward flags of this list state decide which edge fades
    // are shown.
    val listState = rememberLazyListState()
    LazyRow(
        state = listState,
        modifier = Modifier
            .leftFadingEdge(isVisible = listState.canScrollBackward, spec = tween(300))
            .rightFadingEdge(isVisible = listState.canScrollForward, spec = tween(300)),
        contentPadding = PaddingValues(horizontal = 8.dp),
    ) {
        ProductScreenCategoryItems(
            state = state,
            onOpenCategory = onOpenCategory,
        )
    }
}
}
