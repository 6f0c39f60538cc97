/*
 * A price-range picker in a modal sheet. The slider works on a local float range, and only the two
 * buttons report a choice to the caller.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.theme.stringTranslation

/**
 * A slider over the span of prices (selectedMinMax), starting at the range already set (minMax,
 * null where unset). OK selects the range, Reset removes it; both close the sheet.
 */
@Composable
fun PriceRangeBottomSheet(
    onSelect: (Int?, Int?) -> Unit,
    onClear: () -> Unit,
    minMax: Pair<Int?, Int?>,
    selectedMinMax: Pair<Int?, Int?>,
) {
    // A missing lower bound starts at 0.
    val low = selectedMinMax.first ?: 0
    // The upper bound is kept at least one above the lower one, so the slider range is never
    // empty: (100, null) gives 100..101, (null, null) gives 0..1, and (100, 500) stays 100..500.
    val high = maxOf(selectedMinMax.second ?: low, low + 1)
    // remember has no keys, so the starting range is taken once, and later changes to minMax do
    // not move the thumbs while the sheet is open.
    var range by remember {
        mutableStateOf((minMax.first ?: low).toFloat()..(minMax.second ?: high).toFloat())
    }
    // Dismissing the sheet calls only onClear, so the range that was already set stays as it is.
    ModalBottomSheet(onDismissRequest = onClear) {
        Column(modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp)) {
            // Values are rounded for display the same way they are sent, so 149.6 shows as 150 and
            // is sent as 150.
            Text(
                "${range.start.roundToInt()} - ${range.endInclusive.roundToInt()} \u20BD",
                style = MaterialTheme.typography.titleMedium
            )
            RangeSlider(value = range, onValueChange = { range = it }, valueRange = low.toFloat()..high.toFloat())
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = { onSelect(null, null); onClear() }) {
                    Text(stringTranslation(R.string.action_reset))
                }
                TextButton(onClick = { onSelect(range.start.roundToInt(), range.endInclusive.roundToInt()); onClear() }) {
                    Text(stringTranslation(R.string.ok))
                }
            }
        }
    }
}
