/*
 * Anchors an element to the parent's start, top and bottom with an 8 dp margin on each; with both
 * vertical anchors set, it centres vertically by default.
 */
package ru.galvalia.shopping.ui.screens.history.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object ItemHistoryPaddingConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom, margin = 8.dp)
            start.linkTo(parent.start, margin = 8.dp)
            top.linkTo(parent.top, margin = 8.dp)
        }
    }
}
