/*
 * Places an element 4 dp after the code reference's end edge, top-aligned with code. No end or
 * bottom link is set, so its size follows its content.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ItemProductPreviewCodeConstraints(private val code: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(code.end, 4.dp)
            top.linkTo(code.top)
        }
    }

}
