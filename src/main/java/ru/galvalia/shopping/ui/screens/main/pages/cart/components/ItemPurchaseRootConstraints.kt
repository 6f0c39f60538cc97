/*
 * Singleton constraint block that anchors an element to its parent's start, top and bottom edges
 * with an 8 dp inset on each, leaving its end edge unconstrained.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ItemPurchaseRootConstraints : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom, 8.dp)
        scope.start.linkTo(scope.parent.start, 8.dp)
        scope.top.linkTo(scope.parent.top, 8.dp)
    }
}
