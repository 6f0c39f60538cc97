/*
 * Stretches an element horizontally from the price reference's end to the action reference's
 * start. No vertical link is set here.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ItemProductPreviewPriceConstraints(private val action: ConstrainedLayoutReference, private val price: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // With fillToConstraints the width follows the gap between price and action, shrinking
            // as they move closer.
            width = Dimension.fillToConstraints
            end.linkTo(action.start)
            start.linkTo(price.end)
        }
    }

}
