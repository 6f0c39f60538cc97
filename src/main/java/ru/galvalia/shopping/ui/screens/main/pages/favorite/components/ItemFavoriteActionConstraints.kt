/*
 * Returns a ConstrainScope block that stretches an element's height to fill the space from the
 * bottom of price to the top of action.
 */
package ru.galvalia.shopping.ui.screens.main.pages.favorite.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

fun itemFavoriteActionConstraints(
    action: ConstrainedLayoutReference,
    price: ConstrainedLayoutReference
): ConstrainScope.() -> Unit = {
    height = Dimension.fillToConstraints
    bottom.linkTo(action.top)
    top.linkTo(price.bottom)
}
