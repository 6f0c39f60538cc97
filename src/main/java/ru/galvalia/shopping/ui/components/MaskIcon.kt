package ru.galvalia.shopping.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * An icon in a round mask of the given size in dp, with the given inner padding, tappable.
 */
@Composable
fun MaskIconI(painter: Painter, size: Int, innerPadding: Int, onClick: () -> Unit) {
    // Clip comes before clickable so the ripple stays inside the circle, and padding comes last so
    // it shrinks the icon but not the tap area.
    Icon(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .size(size.dp)
            .clip(CircleShape)
            .clickable(onClick = onClick)
            .padding(innerPadding.dp)
    )
}

/**
 * A 32dp round badge holding the drawable in the given tint.
 */
@Composable
fun Masked32dp(@DrawableRes resId: Int, tint: Color) {
    // The background after the clip fills a circle, and the padding insets the glyph: 32 minus 2 ×
    // 6 leaves 20dp.
    Icon(
        painter = painterResource(resId),
        contentDescription = null,
        tint = tint,
        modifier = Modifier
            .size(32.dp)
            .clip(CircleShape)
            .background(MaterialTheme.colorScheme.surfaceVariant)
            .padding(6.dp)
    )
}
