/*
 * Constraint block for a composable that sits vertically between the bottom of price and the top
 * of action, with its width set to fill whatever horizontal constraints it is given.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ItemProductGridActionConstraints(
    private val action: ConstrainedLayoutReference,
    private val price: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.width = Dimension.fillToConstraints
        // Linking both top and bottom places it between the two anchors.
        scope.bottom.linkTo(action.top)
        scope.top.linkTo(price.bottom)
    }
}
