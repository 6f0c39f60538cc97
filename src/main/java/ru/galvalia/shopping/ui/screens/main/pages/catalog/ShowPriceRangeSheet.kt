/*
 * Click handler that swaps the main screen's bottom sheet for the price range picker.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog

import androidx.compose.runtime.State

import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel
import ru.galvalia.shopping.ui.screens.main.pages.catalog.entity.CatalogPageState

internal class ShowPriceRangeSheet(
    private val mainViewModel: MainScreenViewModel,
    private val viewModel: CatalogPageViewModel,
    private val priceRange: Pair<Int?, Int?>,
    private val state: State<CatalogPageState>
) : () -> Unit {
    override fun invoke() {
        // The sheet body is a composable lambda, so PriceRangeSheetContent is rebuilt on each
        // composition of the sheet and reads state then, while priceRange stays as held here.
        mainViewModel.onSetBottomSheet {
            PriceRangeSheetContent(
                viewModel = viewModel,
                priceRange = priceRange,
                mainViewModel = mainViewModel,
                state = state
            )()
        }
    }
}
