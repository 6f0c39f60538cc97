/*
 * Constraint block that places an element immediately after the code reference with a 4 dp gap,
 * lining up its top edge with the code's top.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ItemPurchaseCodeConstraints(
    private val code: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(code.end, 4.dp)
        scope.top.linkTo(code.top)
    }
}
