/*
 * Shows a modal bottom sheet listing catalog sort modes as a single-choice radio group, marking
 * the row whose mode equals the caller's current mode. Tapping a row reports that mode and then
 * requests dismissal. The relevance option appears only when the caller enables it.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.screens.main.pages.catalog.entity.CatalogPageSortMode
import ru.galvalia.shopping.ui.theme.stringTranslation

/**
 * The sheet keeps no selection state of its own, so the caller must pass back the new mode as
 * currentMode for the mark to move.
 */
@Composable
fun SortModeBottomSheet(
    onOptionSelected: (CatalogPageSortMode) -> Unit,
    onDismissRequest: () -> Unit,
    currentMode: CatalogPageSortMode,
    showRelevanceMode: Boolean,
) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = rememberModalBottomSheetState(),
        dragHandle = { BottomSheetDefaults.DragHandle() },
    ) {
        // buildMap keeps insertion order, so the rows appear as Relevance (when shown),
        // Availability, then the two price orders; with showRelevanceMode false there are three
        // rows.
        val options = buildMap {
            if (showRelevanceMode) {
                put(CatalogPageSortMode.Relevance, stringTranslation(R.string.relevance))
            }
            put(CatalogPageSortMode.Availability, stringTranslation(R.string.avalability))
            put(CatalogPageSortMode.PriceLowToHigh, stringTranslation(R.string.price_low_to_high))
            put(CatalogPageSortMode.PriceHighToLow, stringTranslation(R.string.price_high_to_low))
        }
        // selectableGroup lets accessibility services announce the rows as one group of mutually
        // exclusive choices.
        Column(Modifier.selectableGroup()) {
            HorizontalDivider()
            options.forEach { (key, text) ->
                val isSelected = key == currentMode
                // The whole 56dp row is the click target, and onOptionSelected runs before
                // onDismissRequest, so the caller receives the mode before the close request.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .height(56.dp)
                        .selectable(
                            selected = isSelected,
                            onClick = {
                                onOptionSelected(key)
                                onDismissRequest()
                            },
                            role = Role.RadioButton
                        )
                        .padding(horizontal = 32.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // With a null onClick the radio button takes no clicks of its own and only
                    // mirrors the row's selection.
                    RadioButton(
                        selected = isSelected,
                        onClick = null,
                    )
                    Text(
                        text = text,
                        style = MaterialTheme.typography.bodyLarge,
                        modifier = Modifier.padding(start = 16.dp),
                    )
                }
            }
        }
    }
}
