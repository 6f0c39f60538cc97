/*
 * Builds the price filter chip in the catalog chip row. Its label, arrow icon and selected look
 * all come from the values passed in. Tapping it opens the price range sheet on the main screen.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel
import ru.galvalia.shopping.ui.screens.main.pages.catalog.entity.CatalogPageState

internal class PriceRangeChipItem(
    private val isFiltered: Boolean,
    private val mainViewModel: MainScreenViewModel,
    private val viewModel: CatalogPageViewModel,
    private val priceRange: Pair<Int?, Int?>,
    private val state: State<CatalogPageState>,
    private val minPrice: Int,
    private val maxPrice: Int
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The ShowPriceRangeSheet is made on this composition, so the sheet opens with the
        // priceRange held now while still reading the live state.
        FilterChip(
                onClick = ShowPriceRangeSheet(mainViewModel, viewModel, priceRange, state),
                label = { PriceRangeChipLabel(minPrice, maxPrice, state)() },
                selected = isFiltered,
                trailingIcon = { PriceRangeChipIcon(isFiltered)() },
                modifier = Modifier.padding(horizontal = 4.dp)
        )
    }
}
