/*
 * Constraint block that pins a composable to image's top-end corner by sharing its end and top
 * edges, so it overlaps the image.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ItemProductGridImageEdge(
    private val image: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(image.end)
        scope.top.linkTo(image.top)
    }
}
