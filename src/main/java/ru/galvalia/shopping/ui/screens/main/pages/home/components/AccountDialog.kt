/*
 * Shows the account menu as a full-height dialog with a card the user can drag downward to close
 * it. One AnchoredDraggableState holds the card's vertical offset between a resting anchor and a
 * collapsed anchor 512dp below. The card moves with that offset, a derived alpha fades the dialog
 * as the offset grows, and a derived flag calls onDismissRequest and stops drawing the dialog once
 * the state settles at the collapsed anchor.
 */
package ru.galvalia.shopping.ui.screens.main.pages.home.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.splineBasedDecay
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import kotlin.math.roundToInt
import ru.galvalia.shopping.domain.models.User
import ru.galvalia.shopping.ui.screens.main.entity.MainScreenDialogAnchors

/**
 * Apart from onDismissRequest, this function passes each callback on to the card content and calls
 * none of them itself.
 */
@Composable
fun AccountDialog(
    onLogout: () -> Unit,
    onShowPurchasesScreen: () -> Unit,
    onShowContactScreen: () -> Unit,
    onShowSettingsScreen: () -> Unit,
    onShowAboutScreen: () -> Unit,
    onDismissRequest: () -> Unit,
    user: User,
) {

    val density = LocalDensity.current


    // The state is remembered without keys, so its anchors keep the pixel values from the density
    // at first composition. Releases are judged against a 128dp positional threshold and a zero
    // velocity threshold, and snaps take 100 ms.
    val state = remember {
        AnchoredDraggableState(
            initialValue = MainScreenDialogAnchors.Start,
            anchors = DraggableAnchors {
                MainScreenDialogAnchors.Start at 0f
                // End is where the card counts as collapsed.
                MainScreenDialogAnchors.End at density.run { 512.dp.toPx() }
            },
            decayAnimationSpec = splineBasedDecay(density),
            positionalThreshold = { _ -> density.run { 128.dp.toPx() } },
            velocityThreshold = { 0f },
            snapAnimationSpec = tween(durationMillis = 100, easing = FastOutSlowInEasing)
        )
    }
    // The derivation reads isAnimationRunning, targetValue and the offset, so the flag is
    // recomputed on every drag frame, not only when the settled anchor changes.
    val showAccount by remember {
        derivedStateOf {
            state.isAnimationRunning
            state.targetValue
            val isCollapsed = state.settledValue == MainScreenDialogAnchors.End
            val animatedValue = state.requireOffset()
            val roundedValue = animatedValue.roundToInt()
            density.run { roundedValue.toDp() } > 256.dp
            // Once the dialog has settled at the collapsed anchor it is dismissed
            val show = !isCollapsed
            // Dismissal is triggered inside the derivation, so it happens as soon as the settled
            // anchor becomes End.
            if (!show) {
                onDismissRequest()
            }
            return@derivedStateOf show
        }
    }
    if (showAccount) {
        // Opacity stays 1 for the first 128dp of drag and then drops by the overflow divided by
        // 512dp. At density 1, an offset of 320px gives an overflow of 192 and an alpha of 1 −
        // 192/512 = 0.625. At End (512px) the alpha is 0.25.
        val contentAlpha by remember {
            derivedStateOf {
                val animatedValue = state.requireOffset()
                val roundedValue = animatedValue.roundToInt()
                // Fade out once the dialog is dragged past 128dp
                val overflow = roundedValue - density.run { 128.dp.toPx() }
                return@derivedStateOf if (overflow > 0f) {
                    1 - overflow / density.run { 512.dp.toPx() }
                } else {
                    1f
                }
            }
        }
        // The draggable handlers are empty, so dragging the backdrop in either direction moves
        // nothing.
        val modifierAlpha = Modifier
            .alpha(contentAlpha)
            .fillMaxHeight()
            .draggable(rememberDraggableState() { delta -> }, Orientation.Vertical)
            .draggable(rememberDraggableState() { delta -> }, Orientation.Horizontal)
        // With the default width turned off, the content spans the window. The clickable on this
        // full-height area dismisses the dialog on a tap, and shows no ripple because indication
        // is null.
        BasicAlertDialog(
            onDismissRequest = onDismissRequest,
            modifier = modifierAlpha.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onDismissRequest
            ),
            properties = DialogProperties(
                usePlatformDefaultWidth = false
            )
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The lambda is read during placement, so dragging moves the card without
                // recomposing it.
                val onOffset: Density.() -> IntOffset = remember(state) {
                    { IntOffset(x = 0, y = state.requireOffset().roundToInt()) }
                }
                // anchoredDraggable comes after offset, so its touch area moves together with the
                // card.
                Surface(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 16.dp,
                            vertical = 68.dp
                        )
                        .wrapContentHeight()
                        .offset(onOffset)
                        .clickable(enabled = false, onClick = {})
                        .anchoredDraggable(state, Orientation.Vertical),
                    shape = AlertDialogDefaults.shape,
                    color = MaterialTheme.colorScheme.surfaceContainerHigh,
                    tonalElevation = 0.dp,
                    shadowElevation = 0.dp,
                    border = null
                ) {
                    accountDialogSurfaceContent(onDismissRequest, onShowSettingsScreen, onShowAboutScreen, onShowPurchasesScreen, onShowContactScreen, onLogout, user)

                }
            }

        }
    }
}
