package ru.galvalia.shopping.ui.screens.main.pages.catalog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel
import ru.galvalia.shopping.ui.screens.main.pages.catalog.components.PriceRangeBottomSheet
import ru.galvalia.shopping.ui.screens.main.pages.catalog.entity.CatalogPageState

/**
 * Sheet body for picking a price range. minMax reads state.value at composition, so the range set
 * on the page follows the current page state, while selectedMinMax is the span of prices captured
 * when the sheet was opened.
 */
internal class PriceRangeSheetContent(
    private val viewModel: CatalogPageViewModel,
    private val priceRange: Pair<Int?, Int?>,
    private val mainViewModel: MainScreenViewModel,
    private val state: State<CatalogPageState>
) {
    @Composable
    operator fun invoke() {
        // onClear only closes the sheet; it does not reset the selected range in the page view
        // model.
        PriceRangeBottomSheet(
                onSelect = OnSelectPriceRangeRef(viewModel),
                onClear = ClearBottomSheet(mainViewModel),
                minMax = Pair(state.value.minPrice, state.value.maxPrice),
                selectedMinMax = priceRange
        )
    }
}
