/*
 * Builds constraints for a row that stretches between the image and favorite references and sits 8
 * dp below the parent's top.
 */
package ru.galvalia.shopping.ui.screens.main.pages.favorite.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal fun ItemFavoriteFillConstraints(
    favorite: ConstrainedLayoutReference,
    image: ConstrainedLayoutReference
): ConstrainScope.() -> Unit = {
    width = Dimension.fillToConstraints
    end.linkTo(favorite.start)
    start.linkTo(image.end, 8.dp)
    top.linkTo(parent.top, 8.dp)
}
