/*
 * Lays out categories as a two-column lazy grid, drawing each with ItemCategory and passing its
 * click straight on to the caller's onCategory callback.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.galvalia.shopping.domain.models.Category

@Composable
fun CategoryGrid(
    modifier: Modifier = Modifier,
    categories: List<Category>,
    onCategory: (Category) -> Unit,
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = modifier,
        contentPadding = PaddingValues(start = 8.dp, end = 8.dp, top = 0.dp, bottom = 32.dp)
    ) {
        // Cells get no key, so each is identified by its index alone; an empty list shows no
        // cells.
        items(categories.size) { i ->
            ItemCategory(categories[i]) { onCategory(it) }
        }
    }
}
