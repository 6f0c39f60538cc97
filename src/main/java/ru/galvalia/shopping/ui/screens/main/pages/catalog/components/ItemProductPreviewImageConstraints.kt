/*
 * Places an element 8 dp below the image reference, with its start and end matched to image's
 * edges.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ItemProductPreviewImageConstraints(private val image: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // fillToConstraints sizes the width to the span between the start and end links, so
            // the element is exactly as wide as image.
            width = Dimension.fillToConstraints
            end.linkTo(image.end)
            start.linkTo(image.start)
            top.linkTo(image.bottom, 8.dp)
        }
    }
}
