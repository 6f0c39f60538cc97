/*
 * Builds constraints that place an element at the parent's end, spanning from the spacer
 * reference's bottom down to the parent's bottom.
 */
package ru.galvalia.shopping.ui.screens.main.pages.favorite.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal fun ItemFavoriteSpacerConstraints(spacer: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    bottom.linkTo(parent.bottom)
    end.linkTo(parent.end)
    top.linkTo(spacer.bottom)
}
