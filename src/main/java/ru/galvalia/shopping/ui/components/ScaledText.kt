package ru.galvalia.shopping.ui.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * One line of text that shrinks its font, down to half, until it fits, so long translations stay
 * whole.
 */
@Composable
fun ScaledText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalTextStyle.current,
) {
    // Keyed on text, so a new text starts again at full size.
    var scale by remember(text) { mutableFloatStateOf(1f) }
    // Each overflowing layout shrinks the font by a tenth and lays out again. The check stops once
    // the scale first drops below half, at 0.9^7 ≈ 0.48.
    Text(
        text = text,
        modifier = modifier,
        color = color,
        maxLines = 1,
        softWrap = false,
        style = style.copy(fontSize = style.fontSize * scale),
        onTextLayout = { if (it.hasVisualOverflow && scale > 0.5f) scale *= 0.9f }
    )
}

/**
 * A section header in a list: scaled text in the primary colour.
 */
@Composable
fun ScaledHeader(title: String) = ScaledText(
    text = title,
    modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp, bottom = 8.dp),
    color = MaterialTheme.colorScheme.primary,
    style = MaterialTheme.typography.titleSmall,
)
