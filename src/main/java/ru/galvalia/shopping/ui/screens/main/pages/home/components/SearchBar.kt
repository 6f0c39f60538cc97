/*
 * Draws a tappable pill-shaped bar that shows fixed text behind a search icon, with an optional
 * slot at the end. The whole row and the leading icon button call the same onClick, so the bar
 * works as a button that leads somewhere else rather than as a text field.
 */
package ru.galvalia.shopping.ui.screens.main.pages.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

import ru.galvalia.shopping.ui.theme.get

@Composable
fun SearchBar(
    text: String,
    trailingIcon: @Composable () -> Unit = {},
    onClick: () -> Unit,
) {
    // Modifier order matters here: the outer padding leaves a margin outside the shadow, and
    // clipping to CircleShape before clickable keeps the ripple inside the pill. The background
    // comes after the clip, and the last padding insets the content.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .shadow(1.dp, CircleShape)
            .clip(CircleShape)
            .clickable(onClick = onClick)
            .background(MaterialTheme.colorScheme.surface.get(2))
            .padding(horizontal = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        IconButton(onClick = onClick) {
            Icon(Icons.Outlined.Search, null)
        }

        // weight(1f) lets the text fill the leftover width, which pushes trailingIcon to the far
        // end; CenterVertically overrides the row's Top alignment for this child only.
        Text(
            modifier = Modifier
                .weight(1.0f)
                .align(Alignment.CenterVertically),
            text = text,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge,
        )

        trailingIcon()
    }
}
