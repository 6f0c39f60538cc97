/*
 * Pins an element inside the top-end corner of the image reference. It is inset 4 dp from image's
 * end edge and 4 dp from its top edge.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ItemProductPreviewImageCornerConstraints(private val image: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(image.end, 4.dp)
            top.linkTo(image.top, 4.dp)
        }
    }
}
