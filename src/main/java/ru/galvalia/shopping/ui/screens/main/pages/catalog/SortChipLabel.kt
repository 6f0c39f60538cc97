/*
 * Returns composable content for the sort chip that shows the translated name of the current sort
 * mode.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.screens.main.pages.catalog.entity.CatalogPageSortMode
import ru.galvalia.shopping.ui.screens.main.pages.catalog.entity.CatalogPageState
import ru.galvalia.shopping.ui.theme.stringTranslation

/**
 * The current sort mode, as the sort chip's label.
 */
internal fun SortChipLabel(state: State<CatalogPageState>): @Composable () -> Unit = {
    Text(
        stringTranslation(
            when (state.value.sortMode) {
                // The when lists every mode without an else, so adding a mode stops compilation
                // until it gets a label here. Because state is read inside the lambda, the label
                // updates when the mode changes.
                CatalogPageSortMode.Relevance -> R.string.relevance
                CatalogPageSortMode.Availability -> R.string.avalability
                CatalogPageSortMode.PriceLowToHigh -> R.string.price_low_to_high
                CatalogPageSortMode.PriceHighToLow -> R.string.price_high_to_low
            }
        )
    )
}
