/*
 * Builds constraints that align an element's start with the title reference and place it directly
 * below the code reference, with no margin.
 */
package ru.galvalia.shopping.ui.screens.main.pages.favorite.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal fun ItemFavoriteSubtitleConstraints(
    title: ConstrainedLayoutReference, code: ConstrainedLayoutReference
): ConstrainScope.() -> Unit = {
    start.linkTo(title.start)
    top.linkTo(code.bottom)
}
