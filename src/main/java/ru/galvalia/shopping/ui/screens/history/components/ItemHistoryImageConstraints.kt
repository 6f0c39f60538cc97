/*
 * Builds constraints for an element that spans the row from 8 dp after the image's end to the
 * favorite reference's start, 8 dp below the parent top.
 */
package ru.galvalia.shopping.ui.screens.history.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal object ItemHistoryImageConstraints {
    operator fun invoke(
        image: ConstrainedLayoutReference,
        favorite: ConstrainedLayoutReference,
    ): (ConstrainScope) -> Unit = {
        with(it) {
            // fillToConstraints stretches the width between the start and end anchors set below,
            // so a long text cannot overlap the favorite element.
            width = Dimension.fillToConstraints
            end.linkTo(favorite.start)
            start.linkTo(image.end, margin = 8.dp)
            top.linkTo(parent.top, margin = 8.dp)
        }
    }
}
