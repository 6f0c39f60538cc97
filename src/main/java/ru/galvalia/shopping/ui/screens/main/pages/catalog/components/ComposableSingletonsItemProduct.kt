/*
 * Holds six stored composable lambdas, three taking GlideImageState.Loading and three taking
 * GlideImageState.Failure, and every one draws the same PulseAnimation, so loading and failure
 * look alike.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.skydoves.landscapist.glide.GlideImageState
import ru.galvalia.shopping.ui.components.PulseAnimation

// Placeholders shown by GlideImage while product images load or after they fail.
internal object `ComposableSingletons$ItemProductKt` {
    /**
     * Odd-numbered values take the Loading state and even-numbered ones the Failure state; none of
     * them reads its state argument.
     */
    internal val lambda_1 : @Composable (BoxScope.(GlideImageState.Loading) -> Unit) = {
        PulseAnimation()
    }

    internal val lambda_2 : @Composable (BoxScope.(GlideImageState.Failure) -> Unit) = {
        PulseAnimation()
    }

    internal val lambda_3 : @Composable (BoxScope.(GlideImageState.Loading) -> Unit) = {
        PulseAnimation()
    }

    internal val lambda_4 : @Composable (BoxScope.(GlideImageState.Failure) -> Unit) = {
        PulseAnimation()
    }

    internal val lambda_5 : @Composable (BoxScope.(GlideImageState.Loading) -> Unit) = {
        PulseAnimation()
    }

    internal val lambda_6 : @Composable (BoxScope.(GlideImageState.Failure) -> Unit) = {
        PulseAnimation()
    }
}
