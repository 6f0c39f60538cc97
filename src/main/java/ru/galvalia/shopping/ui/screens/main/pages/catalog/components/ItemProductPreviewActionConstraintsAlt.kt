/*
 * Sets the same links as ItemProductPreviewActionConstraints. The element takes the action
 * reference's top and bottom, starts where code starts and ends where spacer begins.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ItemProductPreviewActionConstraintsAlt(
    private val action: ConstrainedLayoutReference,
    private val spacer: ConstrainedLayoutReference,
    private val code: ConstrainedLayoutReference,
) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(action.bottom)
            // Linking the end to spacer.start keeps the element short of the spacer.
            end.linkTo(spacer.start)
            start.linkTo(code.start)
            top.linkTo(action.top)
        }
    }

}
