/*
 * Applies exactly the same links as ItemProductGridTitleAndCode: start aligned with title's start
 * and top attached to code's bottom with no margin.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ItemProductGridTitleAndCodeAlt(
    private val title: ConstrainedLayoutReference,
    private val code: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(title.start)
        scope.top.linkTo(code.bottom)
    }
}
