/*
 * Shows a heading string as a single line in the titleMedium style, padded 16dp at the sides and
 * 12dp above and below, and cut with an ellipsis when too long.
 */
package ru.galvalia.shopping.ui.screens.search.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
fun ItemTitle(
    tite: String,
) {
    Text(
        text = tite,
        modifier = Modifier.padding(16.dp, 12.dp),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.titleMedium,
    )
}
