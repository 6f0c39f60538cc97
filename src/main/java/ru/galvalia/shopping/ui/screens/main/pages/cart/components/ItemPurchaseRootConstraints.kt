package ru.galvalia.shopping.ui.screens.main.pages.cart.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ItemPurchaseRootConstraints : (ConstrainScope) -> Unit {

    /**
     * Pins the root reference 8dp inside the parent's top, bottom and start edges; the end edge is
     * left unconstrained.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, 8.dp)
        constrainAs.start.linkTo(constrainAs.parent.start, 8.dp)
        constrainAs.top.linkTo(constrainAs.parent.top, 8.dp)
    }
}
