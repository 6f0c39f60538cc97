/*
 * Lines up the element's start with the title reference's start and sets its top at the code
 * reference's bottom, with no margin on either link.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ItemProductSecondRowConstraints(
    private val title: ConstrainedLayoutReference,
    private val code: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(title.start)
            top.linkTo(code.bottom)
        }
    }
}
