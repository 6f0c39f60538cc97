/*
 * Builds a constraint block with the same effect as ItemHistoryCodeBelowTitle: start aligned to
 * the title's start and top attached to the code's bottom, with no margins.
 */
package ru.galvalia.shopping.ui.screens.history.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal object ItemHistoryCodeBelowTitleSecond {
    operator fun invoke(
        title: ConstrainedLayoutReference,
        code: ConstrainedLayoutReference,
    ): (ConstrainScope) -> Unit = {
        with(it) {
            start.linkTo(title.start)
            top.linkTo(code.bottom)
        }
    }
}
