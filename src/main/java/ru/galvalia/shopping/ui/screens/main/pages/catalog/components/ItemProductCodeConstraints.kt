/*
 * Places the element just after the code reference's end edge, with a 4 dp gap, and lines up its
 * top with the code's top.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ItemProductCodeConstraints(
    private val code: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(code.end, 4.dp)
            top.linkTo(code.top)
        }
    }


}
