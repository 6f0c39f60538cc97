/*
 * Renders one specification line of the product screen: a muted label on the left and its value on
 * the right. Each entry of fields is a string resource id that serves both as the label text and
 * as the key into the properties map of the shared screen state.
 */
package ru.galvalia.shopping.ui.screens.product

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.screens.product.entity.ProductScreenState
import ru.galvalia.shopping.ui.theme.stringTranslation

internal class ProductScreenSpecRow(
    private val fields: List<Int>,
    private val state: State<ProductScreenState>,
) {
@Composable
fun LazyItemScope.Content(index: Int) {
    // index must lie within the bounds of fields, or an IndexOutOfBoundsException is thrown.
    val property = fields[index]
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringTranslation(property),
            modifier = Modifier.padding(end = 32.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium
        )
        // getValue throws NoSuchElementException when properties has no entry for this id, so
        // every id in fields must be a key there. weight(1f) gives the value all the width left
        // after the label and its 32 dp gap, and End alignment right-aligns it. Only the barcode
        // value is semibold.
        Text(
            text = state.value.properties.getValue(property),
            modifier = Modifier.weight(1f),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = if (property == R.string.barcode) FontWeight.SemiBold else null,
            style = MaterialTheme.typography.bodyMedium.copy(textAlign = TextAlign.End),
        )
    }
}
}
