/*
 * Keeps one loading placeholder for a Glide image, typed to receive the GlideImageState.Loading
 * state inside a BoxScope.
 */
package ru.galvalia.shopping.ui.screens.main.pages.home.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.skydoves.landscapist.glide.GlideImageState
import ru.galvalia.shopping.ui.components.PulseAnimation

/**
 * The lambda ignores its Loading argument, so every load shows the same pulse animation.
 */
internal object `ComposableSingletons$RecentProductKt` {
  // Placeholder shown while the image is loading
  @Suppress("ktlint:standard:function-naming")
  internal val `lambda-1`: @Composable BoxScope.(GlideImageState.Loading) -> Unit =
    {
      PulseAnimation()
    }
}
