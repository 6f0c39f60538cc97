/*
 * Fills all the space its parent allows with a background that fades back and forth between two
 * surface tints of the current Material color scheme, forming a repeating pulse.
 */
package ru.galvalia.shopping.ui.components

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.surfaceColorAtElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun PulseAnimation() {
    val infiniteTransition= rememberInfiniteTransition("pulse")
    // One pass takes 1000 ms from the 1 dp tint to the 3 dp tint, and Reverse plays it back, so a
    // full pulse lasts 2000 ms.
    val color = infiniteTransition.animateColor(
        initialValue = MaterialTheme.colorScheme.surfaceColorAtElevation(1.dp),
        targetValue = MaterialTheme.colorScheme.surfaceColorAtElevation(3.dp),
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000),
            repeatMode = RepeatMode.Reverse
        ),
        label = "pulse"
    )

    // Reading color.value here updates the background on every animation frame.
    Spacer(modifier= Modifier
        .fillMaxSize()
        .background(color.value))
}
