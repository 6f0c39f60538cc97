/*
 * Builds the same constraints as ItemFavoriteSubtitleConstraints: the element's start is aligned
 * with the title's start and its top sits directly under the code's bottom.
 */
package ru.galvalia.shopping.ui.screens.main.pages.favorite.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal fun ItemFavoriteSubtitleConstraintsAlt(
    title: ConstrainedLayoutReference,
    code: ConstrainedLayoutReference
): ConstrainScope.() -> Unit = {
    start.linkTo(title.start)
    top.linkTo(code.bottom)
}
