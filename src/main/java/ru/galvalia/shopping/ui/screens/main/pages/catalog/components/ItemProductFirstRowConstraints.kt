/*
 * Places the element under the code reference's bottom and lines up its start with the title
 * reference's start, forming a row below the code line.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ItemProductFirstRowConstraints(
    private val title: ConstrainedLayoutReference,
    private val code: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // The start follows the title, not the code, so the row lines up with the title's left
            // edge.
            start.linkTo(title.start)
            top.linkTo(code.bottom)
        }
    }
}
