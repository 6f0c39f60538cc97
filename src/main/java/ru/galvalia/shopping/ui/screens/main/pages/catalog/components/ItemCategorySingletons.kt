package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import com.skydoves.landscapist.glide.GlideImageState
import ru.galvalia.shopping.ui.components.PulseAnimation

// Placeholders shown by GlideImage while the category image loads or after it fails.
internal object ItemCategorySingletons {
    /**
     * Shown while the category image is still loading; the pulse fills the image's box, so the
     * card keeps its size before the bitmap arrives.
     */
    internal val loading : @Composable (BoxScope.(GlideImageState.Loading) -> Unit) = {
        PulseAnimation()
    }

    /**
     * On failure the same pulse stays in place instead of an error icon, so a broken image looks
     * like one still loading.
     */
    internal val failure : @Composable (BoxScope.(GlideImageState.Failure) -> Unit) = {
        PulseAnimation()
    }
}
