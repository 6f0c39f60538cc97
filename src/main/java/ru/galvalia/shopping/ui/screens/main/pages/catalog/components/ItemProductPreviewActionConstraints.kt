/*
 * Constrains an element to span the action reference vertically, sharing its top and bottom, while
 * running horizontally from the code reference's start to the spacer's start.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ItemProductPreviewActionConstraints(
    private val action: ConstrainedLayoutReference,
    private val spacer: ConstrainedLayoutReference,
    private val code: ConstrainedLayoutReference,
) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Inside with(scope), top, bottom, start and end refer to the constrained element's own
        // anchors.
        with(scope) {
            bottom.linkTo(action.bottom)
            end.linkTo(spacer.start)
            start.linkTo(code.start)
            top.linkTo(action.top)
        }
    }

}
