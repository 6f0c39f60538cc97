/*
 * Constraint block that stacks an element directly under the code reference and aligns its start
 * edge with the title reference's start, with no gaps.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ItemPurchaseInfoConstraints(
    private val title: ConstrainedLayoutReference,
    private val code: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(title.start)
        scope.top.linkTo(code.bottom)
    }
}
