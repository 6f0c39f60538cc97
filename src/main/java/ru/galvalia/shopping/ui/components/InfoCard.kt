/*
 * Draws a clickable rounded card with optional custom content on top, then a row with an icon in a
 * tinted circle beside a title and subtitle.
 */
package ru.galvalia.shopping.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * The default modifier only supplies 16dp outer padding, so a caller passing its own modifier
 * loses that inset unless they add it.
 */
@Composable
fun InfoCard(
    modifier: Modifier = Modifier.padding(16.dp),
    title: String,
    subtitle: String,
    icon: Painter,
    infinite: Boolean = false,
    onClick: () -> Unit = {},
    content: @Composable (() -> Unit)? = null
) {
    // Shadow comes before clip so the shadow stays visible outside the rounded shape, while the
    // click ripple and background stay clipped to its 12dp corners.
    Column(
        modifier = modifier.shadow(
            elevation = 1.dp,
            shape = RoundedCornerShape(12.dp)
        ).clip(RoundedCornerShape(12.dp)).clickable { onClick() }
            .background(MaterialTheme.colorScheme.surfaceContainerLow)
    ) {
        // Optional content spans the full card width above the icon row; when null, only the row
        // shows.
        content?.invoke()
        Row (
            modifier = Modifier.fillMaxWidth()
        ) {
            // Padding wraps the circle twice: 16dp outside it and 8dp inside it around a 24dp
            // icon, giving a 40dp circle in a 72dp-wide slot.
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.padding(16.dp)
                    .background(MaterialTheme.colorScheme.secondaryContainer, CircleShape)
                    .padding(8.dp)
                    .size(24.dp),
                tint = MaterialTheme.colorScheme.onSecondaryContainer,
            )

            // No start padding here because the icon's outer 16dp already separates the text.
            Column(
                modifier = Modifier.align(Alignment.CenterVertically).padding(
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 16.dp
                )
            ) {
                Text(
                    text = title,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleMedium
                )
                // When infinite is true, the subtitle wraps freely; otherwise it is cut to one
                // line with an ellipsis.
                Text(
                    text = subtitle,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (infinite) Int.MAX_VALUE else 1,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
