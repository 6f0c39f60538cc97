/*
 * Builds constraints that place an element at the parent's end, with its top below the spacer
 * reference and its bottom on the parent's bottom.
 */
package ru.galvalia.shopping.ui.screens.history.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal object ItemHistorySpacerConstraints {
    operator fun invoke(spacer: ConstrainedLayoutReference): (ConstrainScope) -> Unit = {
        with(it) {
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
            top.linkTo(spacer.bottom)
        }
    }
}
