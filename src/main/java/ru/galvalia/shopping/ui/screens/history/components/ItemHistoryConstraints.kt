/*
 * Builds a constraint block that stretches an element vertically to fill the space between the
 * price reference's bottom and the action reference's top.
 */
package ru.galvalia.shopping.ui.screens.history.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal fun ItemHistoryConstraints(
    action: ConstrainedLayoutReference,
    price: ConstrainedLayoutReference,
): ConstrainScope.() -> Unit = {
    height = Dimension.fillToConstraints
    bottom.linkTo(action.top)
    top.linkTo(price.bottom)
}
