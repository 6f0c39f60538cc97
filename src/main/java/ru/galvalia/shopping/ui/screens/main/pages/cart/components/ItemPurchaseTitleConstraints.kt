/*
 * Constraint block that places an element 4 dp below the title reference and aligns its start edge
 * with the title's start, so the two stay left-aligned.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ItemPurchaseTitleConstraints(
    private val title: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(title.start)
        scope.top.linkTo(title.bottom, 4.dp)
    }
}
