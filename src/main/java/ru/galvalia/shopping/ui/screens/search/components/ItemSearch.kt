/*
 * Shows one saved search as a row: a clock icon, the search title and a trailing button. Tapping
 * the row or the button calls onClick. A long press opens a one-item menu, and choosing that item
 * closes the menu and then calls onDelete. Whether the menu is open is kept only in this
 * composable.
 */
package ru.galvalia.shopping.ui.screens.search.components

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.galvalia.shopping.R
import ru.galvalia.shopping.domain.models.Search

@Composable
fun ItemSearch(
    search: Search,
    onClick: () -> Unit,
    onDelete: () -> Unit,
) {
    // Starts false and is remembered across recompositions, so the menu shows only after a long
    // press and stays open until it is dismissed or used.
    val expanded = remember { mutableStateOf(false) }
    // Padding is applied before clip and click, so the 8dp side margins fall outside the rounded,
    // clickable area and the press ripple is cut to the 12dp corners.
    Row(
        modifier = Modifier
            .padding(8.dp, 0.dp)
            .clip(RoundedCornerShape(12.dp))
            .combinedClickable(
                onLongClick = remember(expanded) { { expanded.value = true } },
                onClick = onClick,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_schedule),
            modifier = Modifier.padding(start = 16.dp, end = 8.dp),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.outline,
        )
        // weight(1F) gives the title all the width the two icons leave, which keeps the button at
        // the end; longer titles stop after two lines with an ellipsis.
        Text(
            text = search.title,
            modifier = Modifier
                .padding(8.dp)
                .weight(1F),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.bodyMedium,
        )
        IconButton(
            modifier = Modifier.padding(4.dp, 0.dp),
            onClick = onClick,
        ) {
            // A null, empty or whitespace-only query shows ic_open_in_new, and any other query
            // shows ic_arrow_insert; both still run the same onClick.
            Icon(
                painter = painterResource(
                    if (search.query.isNullOrBlank()) R.drawable.ic_open_in_new
                    else R.drawable.ic_arrow_insert
                ),
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            // Placed inside the IconButton, so the menu opens next to the button rather than at
            // the row's start.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = remember(expanded) { { expanded.value = false } },
            ) {
                DropdownMenuItem(
                    text = { Text("Удалить") },
                    onClick = remember(expanded, onDelete) {
                        {
                            // The menu is closed first so that it does not stay open once deletion
                            // is requested.
                            expanded.value = false
                            onDelete.invoke()
                        }
                    },
                    leadingIcon = {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_delete),
                            contentDescription = null,
                            tint = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    },
                )
            }
        }
    }
}
