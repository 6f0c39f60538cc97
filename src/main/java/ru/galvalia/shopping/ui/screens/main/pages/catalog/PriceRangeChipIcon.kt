/*
 * Draws the small drop-down arrow at the end of the price chip, with no content description
 * because it is decorative.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import ru.galvalia.shopping.R

internal class PriceRangeChipIcon(
    private val isFiltered: Boolean
) {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(R.drawable.ic_arrow_drop_down_small),
            contentDescription = null,
            tint = when {
                isFiltered -> MaterialTheme.colorScheme.onSecondaryContainer
                else -> MaterialTheme.colorScheme.onSurfaceVariant
            }
        )
    }
}
