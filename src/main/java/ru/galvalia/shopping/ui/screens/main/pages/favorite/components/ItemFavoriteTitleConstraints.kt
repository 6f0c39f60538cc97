/*
 * Builds constraints that align an element's start with the given title reference and place its
 * top 4 dp below that reference's bottom.
 */
package ru.galvalia.shopping.ui.screens.main.pages.favorite.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal fun ItemFavoriteTitleConstraints(title: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    start.linkTo(title.start)
    top.linkTo(title.bottom, 4.dp)
}
