/*
 * Constraint block that places a composable 8 dp below image and stretches it between image's
 * start and end edges.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ItemProductGridImageConstraints(
    private val image: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // fillToConstraints makes the width follow the start and end links below, so it matches
        // the image width.
        scope.width = Dimension.fillToConstraints
        scope.end.linkTo(image.end)
        scope.start.linkTo(image.start)
        scope.top.linkTo(image.bottom, 8.dp)
    }
}
