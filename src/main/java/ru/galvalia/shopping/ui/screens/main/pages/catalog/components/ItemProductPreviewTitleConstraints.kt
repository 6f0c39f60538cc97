/*
 * Places an element directly under the title reference with a 4 dp gap, its start aligned to
 * title's start. Its end and width are left free.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ItemProductPreviewTitleConstraints(private val title: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(title.start)
            top.linkTo(title.bottom, 4.dp)
        }
    }

}
