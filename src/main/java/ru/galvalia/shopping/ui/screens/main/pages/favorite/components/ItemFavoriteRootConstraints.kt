/*
 * Builds constraints that anchor an element 8 dp inside the parent's start, top and bottom edges.
 */
package ru.galvalia.shopping.ui.screens.main.pages.favorite.components

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal fun ItemFavoriteRootConstraints(): ConstrainScope.() -> Unit = {
    bottom.linkTo(parent.bottom, 8.dp)
    start.linkTo(parent.start, 8.dp)
    top.linkTo(parent.top, 8.dp)
}
