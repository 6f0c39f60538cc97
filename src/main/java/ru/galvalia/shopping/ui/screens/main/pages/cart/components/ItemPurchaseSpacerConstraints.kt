/*
 * Constraint block that links a composable's bottom and end edges to the parent's and its top to
 * the bottom of the spacer reference.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ItemPurchaseSpacerConstraints(val spacer: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.apply {
            bottom.linkTo(constrainScope.parent.bottom)
            end.linkTo(constrainScope.parent.end)
            top.linkTo(spacer.bottom)
        }
    }

}
