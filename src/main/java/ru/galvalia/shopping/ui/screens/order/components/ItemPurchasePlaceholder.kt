package ru.galvalia.shopping.ui.screens.order.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

import com.skydoves.landscapist.glide.GlideImageState

import ru.galvalia.shopping.ui.components.PulseAnimation

// Shown while the item image is still loading
val loadingPlaceholder: @Composable BoxScope.(GlideImageState.Loading) -> Unit = {
    PulseAnimation()
}
