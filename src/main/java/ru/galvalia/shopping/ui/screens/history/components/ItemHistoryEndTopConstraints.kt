/*
 * Pins an element into the parent's top-end corner; because it is a stateless singleton, it can be
 * passed directly as a constraint block.
 */
package ru.galvalia.shopping.ui.screens.history.components

import androidx.constraintlayout.compose.ConstrainScope

internal object ItemHistoryEndTopConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
        }
    }
}
