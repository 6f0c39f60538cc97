/*
 * Singleton constraint block that pins an element to its parent's top-end corner with no margin.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart.components

import androidx.constraintlayout.compose.ConstrainScope

internal object ItemPurchaseEndConstraints : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
    }
}
