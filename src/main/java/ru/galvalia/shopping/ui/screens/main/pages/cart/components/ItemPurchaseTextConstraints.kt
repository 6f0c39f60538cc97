/*
 * Constraint block for a text element placed between the image and more references, 8 dp below the
 * parent's top.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ItemPurchaseTextConstraints(
    private val more: ConstrainedLayoutReference,
    private val image: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        // With fillToConstraints, the width runs exactly from 8 dp past the image's end to the
        // more element's start, so long text is narrowed to fit instead of overlapping either
        // neighbour.
        scope.width = Dimension.fillToConstraints
        scope.end.linkTo(more.start)
        scope.start.linkTo(image.end, 8.dp)
        scope.top.linkTo(scope.parent.top, 8.dp)
    }
}
