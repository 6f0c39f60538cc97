/*
 * Constraint block that places a composable directly below code, with no margin, and aligns its
 * start with title's start so it lines up under the title.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ItemProductGridTitleAndCode(
    private val title: ConstrainedLayoutReference,
    private val code: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(title.start)
        scope.top.linkTo(code.bottom)
    }
}
