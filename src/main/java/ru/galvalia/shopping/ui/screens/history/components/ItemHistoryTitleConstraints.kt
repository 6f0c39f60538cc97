/*
 * Builds constraints that align an element's start with the title reference's start and set its
 * top 4 dp below the title's bottom edge.
 */
package ru.galvalia.shopping.ui.screens.history.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal object ItemHistoryTitleConstraints {
    operator fun invoke(title: ConstrainedLayoutReference): (ConstrainScope) -> Unit = {
        with(it) {
            start.linkTo(title.start)
            top.linkTo(title.bottom, margin = 4.dp)
        }
    }
}
