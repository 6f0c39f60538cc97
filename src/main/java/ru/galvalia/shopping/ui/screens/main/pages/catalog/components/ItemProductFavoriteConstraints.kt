/*
 * Fits the element horizontally between the image and favorite references and pins it 8 dp below
 * the parent's top.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ItemProductFavoriteConstraints(
    private val favorite: ConstrainedLayoutReference,
    private val image: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // Width comes from the start and end links, so the element grows or shrinks with the
            // gap between image and favorite.
            width = Dimension.fillToConstraints
            end.linkTo(favorite.start)
            // The 8 dp margin applies only on the image side; the end sits flush against the
            // favorite's start.
            start.linkTo(image.end, 8.dp)
            top.linkTo(parent.top, 8.dp)
        }
    }

}
