/*
 * Makes the element's height stretch to fill the vertical gap between the bottom of the price
 * reference and the top of the action reference.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class ItemProductBodyConstraints(
    private val action: ConstrainedLayoutReference,
    private val price: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // Height comes from the two vertical links below, not from the element's content.
            height = Dimension.fillToConstraints
            bottom.linkTo(action.top)
            top.linkTo(price.bottom)
        }
    }
}
