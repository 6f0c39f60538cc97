/*
 * Builds a ConstraintLayout constraint block that lines an element's start up with the title's
 * start and places its top directly under the code reference, with no margins.
 */
package ru.galvalia.shopping.ui.screens.history.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal object ItemHistoryCodeBelowTitle {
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
