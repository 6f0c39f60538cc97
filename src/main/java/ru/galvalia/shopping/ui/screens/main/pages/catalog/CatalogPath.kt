/*
 * A breadcrumb row for the catalog: it reads the path from the page state and sends the tapped
 * category back to the view model.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.unit.dp
import ru.galvalia.shopping.ui.screens.main.pages.catalog.entity.CatalogPageState

/**
 * The categories from the root to the current one; tapping one goes back up to it.
 */
@Composable
fun CatalogPath(mainState: State<CatalogPageState>, viewModel: CatalogPageViewModel) {
    LazyRow(contentPadding = PaddingValues(horizontal = 8.dp)) {
        // A null path shows an empty row. Ids are the keys, so a category can appear only once in
        // the path.
        items(mainState.value.path.orEmpty(), key = { it.id }) { category ->
            TextButton(onClick = { viewModel.onSelectCategory(category) }) {
                // Uses the full title when the short one is empty.
                Text(category.titleShort.ifEmpty { category.title })
            }
        }
    }
}
