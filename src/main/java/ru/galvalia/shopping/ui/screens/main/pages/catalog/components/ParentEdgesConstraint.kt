/*
 * Constraint block that stretches the item between the parent's start and end with an 8dp inset on
 * each side and pins its top 8dp below the parent's top.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ParentEdgesConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            width = Dimension.fillToConstraints
            end.linkTo(parent.end, 8.dp)
            start.linkTo(parent.start, 8.dp)
            top.linkTo(parent.top, 8.dp)
        }
    }
}
