/*
 * Constraint block that places a composable 4 dp after the end of code and aligns its top with
 * code's top, so the two share a row.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ItemProductGridCodeConstraints(
    private val code: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(code.end, 4.dp)
        scope.top.linkTo(code.top)
    }
}
