/*
 * Builds constraints that pin an element to the parent's top-end corner, with no margins.
 */
package ru.galvalia.shopping.ui.screens.main.pages.favorite.components

import androidx.constraintlayout.compose.ConstrainScope

internal fun ItemFavoriteEndTopConstraints(): ConstrainScope.() -> Unit = {
    end.linkTo(parent.end)
    top.linkTo(parent.top)
}
