/*
 * Shows a number and a currency string side by side in one vertically centred row with a 2dp gap.
 * Both texts share the colour and bold flag. When bold is set, both use SemiBold; otherwise each
 * takes its own style's weight.
 */
package ru.galvalia.shopping.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

@Composable
fun Price(
    price: Float,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    priceStyle: TextStyle = MaterialTheme.typography.titleMedium,
    currencyStyle: TextStyle = MaterialTheme.typography.titleSmall,
    currency: String = "\u20BD",
    bold: Boolean = false
) {
    Row (
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        // Shows at most two decimals with default half-even rounding, a dot separator and
        // non-breaking-space grouping in threes. For example, 1234.5f becomes "1 234.5" and 12.0f
        // becomes "12", since optional # digits drop trailing zeros.
        val decimalFormat = DecimalFormat("###,###.##", DecimalFormatSymbols(Locale.ENGLISH).apply {
            this.decimalSeparator = '.'
            this.groupingSeparator = '\u00A0'
        })
        val weight = if (bold) FontWeight.SemiBold else priceStyle.fontWeight
        // With no soft wrap, one line and visible overflow, a wide price draws past the row
        // instead of wrapping or being cut off.
        Text(
            text = decimalFormat.format(price),
            color = color,
            fontWeight = weight,
            overflow = TextOverflow.Visible,
            softWrap = false,
            maxLines = 1,
            style = priceStyle
        )
        Text(
            text = currency,
            color = color,
            fontWeight = if (bold) FontWeight.SemiBold else currencyStyle.fontWeight,
            overflow = TextOverflow.Visible,
            softWrap = false,
            maxLines = 1,
            style = currencyStyle
        )
    }
}
