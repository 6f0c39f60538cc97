/*
 * Picks the price chip's text from which bounds the page state holds, and prints the numbers given
 * to the constructor.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.screens.main.pages.catalog.entity.CatalogPageState
import ru.galvalia.shopping.ui.theme.stringTranslation

internal class PriceRangeChipLabel(
    private val minPrice: Int,
    private val maxPrice: Int,
    private val state: State<CatalogPageState>
) {
    @Composable
    operator fun invoke() {
        // The state's nulls choose the case, but the printed numbers come from the constructor.
        // With only the state minimum set and minPrice 500, the text is the range_from string plus
        // " 500 ₽". With both set it reads "500 - 2000 ₽", and with neither it is the price string
        // alone.
        val value = when {
            state.value.minPrice != null &&
                    state.value.maxPrice == null ->
                stringTranslation(R.string.range_from) + " $minPrice \u20BD"
            state.value.minPrice == null &&
                    state.value.maxPrice != null ->
                stringTranslation(R.string.range_up_to) + " $maxPrice \u20BD"
            state.value.minPrice != null &&
                    state.value.maxPrice != null ->
                "$minPrice - $maxPrice \u20BD"
            else -> stringTranslation(R.string.price)
        }
        Text(value)
    }
}
