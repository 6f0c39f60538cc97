/*
 * Builds a constraint block that places an element 4 dp past the code reference's end edge, with
 * its top level with the code's top.
 */
package ru.galvalia.shopping.ui.screens.history.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal object ItemHistoryCodeConstraints {
    operator fun invoke(code: ConstrainedLayoutReference): (ConstrainScope) -> Unit = {
        with(it) {
            start.linkTo(code.end, margin = 4.dp)
            top.linkTo(code.top)
        }
    }
}
