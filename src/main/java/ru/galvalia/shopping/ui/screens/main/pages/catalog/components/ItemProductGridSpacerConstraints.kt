/*
 * Constraint block that keeps a composable end-aligned with image and places it vertically between
 * spacer's bottom and the parent's bottom.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ItemProductGridSpacerConstraints(
    private val image: ConstrainedLayoutReference,
    private val spacer: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // The link to the parent ties this element to the bottom of the whole layout.
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(image.end)
        scope.top.linkTo(spacer.bottom)
    }
}
