/*
 * Fills a lazy staggered grid with the catalog page's content: an optional full-width path header,
 * a full-width filter bar, and then one item per product keyed by its id. The layout in the shared
 * page state decides each product's span and padding. Each product item remembers a
 * bring-into-view requester and its last window position. When an item takes focus, a coroutine
 * waits, then feeds a synthetic upward drag to the top app bar's scroll connection and asks the
 * grid to bring the active zone into view.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel
import ru.galvalia.shopping.ui.screens.main.pages.catalog.components.ItemProduct
import ru.galvalia.shopping.ui.screens.main.pages.catalog.entity.CatalogPageLayout
import ru.galvalia.shopping.ui.screens.main.pages.catalog.entity.CatalogPageState

/**
 * Because the class is a function of LazyStaggeredGridScope, an instance can be passed wherever
 * grid content is expected. Every value except state and activeZone is fixed when the instance is
 * built.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
internal class CatalogPageGrid(
    private val showPath: Boolean,
    private val products: List<Product>,
    private val state: State<CatalogPageState>,
    private val viewModel: CatalogPageViewModel,
    private val mainViewModel: MainScreenViewModel,
    private val isFiltered: Boolean,
    private val priceRange: Pair<Int, Int>,
    private val minPrice: Int,
    private val maxPrice: Int,
    private val isSorted: Boolean,
    private val scope: CoroutineScope,
    private val topBarBehavior: TopAppBarScrollBehavior,
    private val activeZone: MutableState<Rect>,
) : (LazyStaggeredGridScope) -> Unit {

    /**
     * Items are added in a fixed order: path, filter bar, products. A product's grid index is
     * therefore its list index plus one, or plus two when the path is shown.
     */
    override fun invoke(gridScope: LazyStaggeredGridScope) {
        if (showPath) {
            gridScope.item(span = StaggeredGridItemSpan.FullLine) {
                CatalogPath(
                    mainState = state,
                    viewModel = viewModel,
                )
            }
        }
        // The filter bar object is built and then called at once with this item's scope.
        gridScope.item(span = StaggeredGridItemSpan.FullLine) {
            CatalogFilterBarItem(
                mainViewModel = mainViewModel,
                state = state,
                viewModel = viewModel,
                isFiltered = isFiltered,
                priceRange = priceRange,
                minPrice = minPrice,
                maxPrice = maxPrice,
                isSorted = isSorted,
            )(this)
        }
        // Keys must be unique, because lazy layouts reject duplicate keys. A null span leaves each
        // product at the grid's default single-lane span.
        gridScope.items(
            count = products.size,
            key = { index -> products[index].id },
            // Outside the grid layout every product takes the full line
            span = if (state.value.layout != CatalogPageLayout.Grid) { _: Int -> StaggeredGridItemSpan.FullLine } else null,
        ) { index ->
            val product = products[index]
            // Remembered inside the item, so it lasts across recompositions of that product.
            val bringIntoViewRequester =
                remember { BringIntoViewRequester() }
            // Stays Offset.Zero until the item has been laid out somewhere below the window's top
            // edge.
            val pos = remember { mutableStateOf(Offset.Zero) }

            // In Grid layout, an even index gets start 8dp and end 0, so index 4 gets 8/0 and
            // index 5 gets 0/8. Other layouts pad 8dp on both sides.
            ItemProduct(
                modifier = Modifier
                    .padding(
                        start = if (state.value.layout != CatalogPageLayout.Grid) 8.dp
                        else if (index % 2 == 0) 8.dp else 0.dp,
                        end = if (state.value.layout != CatalogPageLayout.Grid) 8.dp
                        else if (index % 2 == 0) 0.dp else 8.dp,
                    )
                    .bringIntoViewRequester(bringIntoViewRequester)
                    .onGloballyPositioned {
                        // A position at or above the window top is ignored, so pos keeps the last
                        // one with a positive y.
                        if (it.positionInWindow().y > 0) pos.value = it.positionInWindow()
                    },
                enabled = !state.value.isTransferringData,
                product = product,
                onClick = ShowProductAction(mainViewModel, product),

                onAddToCart = AddToCartAction(viewModel, product),
                onPurchaseCommit = { quantity -> viewModel.onPurchaseCommit(product, quantity) },
                onPurchaseDelete = { viewModel.onRemoveFromCart(product) },
                onFavorite = { viewModel.onFavorite(product) },
                onFocus = {
                    val scrollOffset = Offset(0f, -pos.value.y)
                    scope.launch {
                        // The bar and scroll adjustments start only after 600 ms.
                        delay(600)
                        // The offset is the negated y; an item at y=900 sends (0, -900), as if the
                        // user dragged upward that far.
                        topBarBehavior.nestedScrollConnection.onPreScroll(
                            scrollOffset,
                            NestedScrollSource.Drag
                        )
                        // With zero consumed, the whole offset is reported as still available to
                        // the bar's post-scroll handling.
                        topBarBehavior.nestedScrollConnection.onPostScroll(
                            scrollOffset,
                            Offset(0f, 0f),
                            NestedScrollSource.Drag
                        )
                        // This runs after both bar calls inside the same coroutine. The rect is
                        // read when this line runs, not when focus occurred.
                        bringIntoViewRequester.bringIntoView(activeZone.value)
                    }
                },

                layout = state.value.layout,
            )
        }
    }
}
