package ru.galvalia.shopping.ui.components

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.min

/**
 * Fades the top and bottom of a vertically scrolling container by masking its content with
 * gradients placed in scrolled-content coordinates, so each fade only appears where more content
 * is hidden.
 */
fun Modifier.verticalEdgeFade(
    scrollState: ScrollState,
    topEdgeHeight: Dp = 72.dp,
    bottomEdgeHeight: Dp = 72.dp,
): Modifier = this.then(
    Modifier.graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen).drawWithContent {
        // Content must be drawn first, since the DstIn rectangles below keep the existing pixels
        // only as far as the gradient alpha allows.
        drawContent()

        val topColors = listOf(Color.Transparent, Color.Black)
        // Capped by the scroll offset, so at value 0 the top fade is zero tall and the top edge
        // stays fully opaque; at value 30 with a 72dp edge only 30px fade.
        val oldTopFadeHeight = min(
            topEdgeHeight.toPx(),
            scrollState.value.toFloat()
        )
        // The gradient starts at scrollState.value because the drawing area is the full scrolled
        // content, and that offset is the visible top.
        drawRect(
            brush = Brush.verticalGradient(topColors, scrollState.value.toFloat(), scrollState.value + oldTopFadeHeight),
            blendMode = BlendMode.DstIn
        )
        val bottomColors = listOf(Color.Black, Color.Transparent)
        // Remaining scroll distance caps the bottom fade, so it shrinks to zero once the list is
        // scrolled to its end.
        val bottomFadeHeight = min(
            bottomEdgeHeight.toPx(),
            scrollState.maxValue.toFloat() - scrollState.value
        )
        // The bottom fade ends at the visible bottom edge of the scrolled content
        if(bottomFadeHeight != 0f){
            // size.height - maxValue + value is the visible bottom edge: for height 1000, maxValue
            // 400, value 100 the fade ends at 700.
            drawRect(
                brush = Brush.verticalGradient(bottomColors, size.height -
                        scrollState.maxValue + scrollState.value - bottomFadeHeight, size.height -
                        scrollState.maxValue + scrollState.value),
                blendMode = BlendMode.DstIn
            )
        }
    }
)

/**
 * Horizontal counterpart of verticalEdgeFade: start and end replace top and bottom, with the same
 * scroll-based placement and capping.
 */
fun Modifier.horizontalEdgeFade(
    scrollState: ScrollState,
    startEdgeWidth: Dp = 72.dp,
    endEdgeWidth: Dp = 72.dp,
): Modifier = this.then(
    Modifier.graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen).drawWithContent {
        drawContent()

        val startColors = listOf(Color.Transparent, Color.Black)
        // Capped by the scroll offset, so the start edge stays fully opaque until content has been
        // scrolled past it.
        val oldTopFadeWidth = min(
            startEdgeWidth.toPx(),
            scrollState.value.toFloat()
        )
        drawRect(
            brush = Brush.horizontalGradient(startColors, scrollState.value.toFloat(), scrollState.value + oldTopFadeWidth),
            blendMode = BlendMode.DstIn
        )
        val endColors = listOf(Color.Black, Color.Transparent)
        val bottomFadeWidth = min(
            endEdgeWidth.toPx(),
            scrollState.maxValue.toFloat() - scrollState.value
        )
        // The end fade ends at the visible end edge of the scrolled content
        if(bottomFadeWidth != 0f){
            // size.width - maxValue + value is the visible end edge of the scrolled content.
            drawRect(
                brush = Brush.horizontalGradient(endColors, size.width -
                        scrollState.maxValue + scrollState.value - bottomFadeWidth, size.width -
                        scrollState.maxValue + scrollState.value),
                blendMode = BlendMode.DstIn
            )
        }
    }
)

/**
 * Masks the content with a gradient on each given side; color only sets the mask alpha, since
 * DstIn keeps destination colour.
 */
fun Modifier.fadingEdge(
    vararg sides: FadeSide,
    color: Color,
    width: Dp,
    isVisible: Boolean,
    spec: AnimationSpec<Dp>?
) = composed {
    // Null when spec is null; the width then jumps between width and 0 instead of animating on
    // isVisible changes.
    val animatedWidth = spec?.let {
        animateDpAsState(
            targetValue = if (isVisible) width else 0.dp,
            animationSpec = it,
            label = "Fade width"
        ).value
    }

    // An offscreen layer keeps DstIn limited to this content instead of also clearing what is
    // drawn beneath it.
    graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
        .drawWithContent {
            drawContent()
            sides.forEach { side ->
                val fade = size.getFadeOffsets(side)
                val fadeWidth = if (isVisible) width.toPx() else 0f
                // Converts the fade width to a fraction of the gradient length: 16dp at 2x density
                // on a 320px-high box gives 0.1.
                val endPercent = if (animatedWidth != null) {
                    animatedWidth.toPx()
                } else {
                    fadeWidth
                } / when (side) {
                    FadeSide.TOP, FadeSide.BOTTOM -> {
                        size.height
                    }

                    FadeSide.LEFT, FadeSide.RIGHT -> {
                        size.width
                    }
                }
                // The gradient runs across the whole side length, so only the first endPercent
                // fraction fades and the rest is kept at the color's alpha.
                drawRect(
                    brush = Brush.linearGradient(
                        0f to Color.Transparent,
                        endPercent to color,
                        start = fade.first,
                        end = fade.second
                    ),
                    blendMode = BlendMode.DstIn,
                    size = size
                )
            }
        }
}

/**
 * Draws a transparent gradient on the top edge of the layout that will make underlying content
 * be seen with a less opaque overlay.
 *
 * @param color Any opaque color you want
 * @param isVisible Is the gradient drawn with [color].
 * @param height The height of the gradient drawn.
 * @param spec An [AnimationSpec] that specifies how height changes during [isVisible] changes. If
 * this is null, then no animation will be done. Optional.
 */
fun Modifier.topFadingEdge(
    color: Color = Color.Black,
    isVisible: Boolean = true,
    height: Dp = 16.dp,
    spec: AnimationSpec<Dp>? = null
) = fadingEdge(
    FadeSide.TOP,
    color = color,
    width = height,
    isVisible = isVisible,
    spec = spec
)

/**
 * Draws a transparent gradient on the bottom edge of the layout that will make underlying content
 * be seen with a less opaque overlay.
 *
 * @param color Any opaque color you want
 * @param isVisible Is the gradient drawn with [color].
 * @param height The height of the gradient drawn.
 * @param spec An [AnimationSpec] that specifies how height changes during [isVisible] changes. If
 * this is null, then no animation will be done. Optional.
 */
fun Modifier.bottomFadingEdge(
    color: Color = Color.Black,
    isVisible: Boolean = true,
    height: Dp = 16.dp,
    spec: AnimationSpec<Dp>? = null
) = fadingEdge(
    FadeSide.BOTTOM,
    color = color,
    width = height,
    isVisible = isVisible,
    spec = spec
)

/**
 * Draws a transparent gradient on the left edge of the layout that will make underlying content
 * be seen with a less opaque overlay.
 *
 * @param color Any opaque color you want
 * @param isVisible Is the gradient drawn with [color].
 * @param width The width of the gradient drawn.
 * @param spec An [AnimationSpec] that specifies how width changes during [isVisible] changes. If
 * this is null, then no animation will be done. Optional.
 */
fun Modifier.leftFadingEdge(
    color: Color = Color.Black,
    isVisible: Boolean = true,
    width: Dp = 16.dp,
    spec: AnimationSpec<Dp>? = null
) = fadingEdge(
    FadeSide.LEFT,
    color = color,
    width = width,
    isVisible = isVisible,
    spec = spec
)

/**
 * Draws a transparent gradient on the right edge of the layout that will make underlying content
 * be seen with a less opaque overlay.
 *
 * @param color Any opaque color you want
 * @param isVisible Is the gradient drawn with [color].
 * @param width The width of the gradient drawn.
 * @param spec An [AnimationSpec] that specifies how width changes during [isVisible] changes. If
 * this is null, then no animation will be done. Optional.
 */
fun Modifier.rightFadingEdge(
    color: Color = Color.Black,
    isVisible: Boolean = true,
    width: Dp = 16.dp,
    spec: AnimationSpec<Dp>? = null
) = fadingEdge(
    FadeSide.RIGHT,
    color = color,
    width = width,
    isVisible = isVisible,
    spec = spec
)

/**
 * Start and end points run from the faded edge to the opposite edge, so gradient stop 0 always
 * lies on the chosen side.
 */
fun Size.getFadeOffsets(side: FadeSide): Pair<Offset, Offset> = when (side) {
    FadeSide.TOP -> Offset(0f, 0f) to Offset(0f, height)
    FadeSide.BOTTOM -> Offset(0f, height) to Offset(0f, 0f)
    FadeSide.LEFT -> Offset(0f, 0f) to Offset(width, 0f)
    FadeSide.RIGHT -> Offset(width, 0f) to Offset(0f, 0f)
}
