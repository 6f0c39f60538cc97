/*
 * Holds one shared icon composable that draws the back-arrow drawable, reused through the single
 * top-level instance.
 */
package ru.galvalia.shopping.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import ru.galvalia.shopping.R

internal val ComposableSingletonsScrollToTopButtonKt = ComposableSingletonsScrollToTopButtonKt()

@Suppress("LocalVariableName")
class ComposableSingletonsScrollToTopButtonKt {
    // Compose rotates clockwise for positive degrees, so the drawable is turned a quarter turn.
    @Suppress("NonSkippableComposable")
    internal val `lambda-1`: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.ic_arrow_back),
            "",
            Modifier.rotate(90f)
        )
    }
}
