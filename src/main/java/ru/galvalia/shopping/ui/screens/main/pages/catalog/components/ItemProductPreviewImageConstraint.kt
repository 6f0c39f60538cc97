/*
 * Pins the product picture 8dp inside the parent's top, start and end edges and stretches its
 * width to fill the space between them.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ItemProductPreviewImageConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.run {
            // fillToConstraints sets the width to the space between the linked edges minus the
            // margins: a 200dp parent gives 184dp.
            width = Dimension.fillToConstraints
            end.linkTo(parent.end, 8.dp)
            start.linkTo(parent.start, 8.dp)
            top.linkTo(parent.top, 8.dp)
        }
    }

}
