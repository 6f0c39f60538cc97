/*
 * Constraint block that stretches a composable to span exactly the vertical gap between the price
 * reference above and the action reference below.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ItemPurchaseActionConstraints(
    val action: ConstrainedLayoutReference,
    val price: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            // Height follows the two vertical links set below rather than the content's own size.
            height = Dimension.fillToConstraints
            bottom.linkTo(action.top)
            top.linkTo(price.bottom)
        }
    }

}
