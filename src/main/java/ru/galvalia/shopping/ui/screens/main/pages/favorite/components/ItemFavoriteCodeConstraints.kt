/*
 * Builds constraints that place an element 4 dp after the end of the given code reference, with
 * its top edge aligned to that reference's top.
 */
package ru.galvalia.shopping.ui.screens.main.pages.favorite.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal fun ItemFavoriteCodeConstraints(code: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    start.linkTo(code.end, 4.dp)
    top.linkTo(code.top)
}
