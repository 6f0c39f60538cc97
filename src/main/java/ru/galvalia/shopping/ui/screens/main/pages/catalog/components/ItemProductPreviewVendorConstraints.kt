/*
 * Anchors an element vertically between the vendor reference's bottom and the parent's bottom. Its
 * end sits at the parent's end, and no start link is set.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ItemProductPreviewVendorConstraints(private val vendor: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
            top.linkTo(vendor.bottom)
        }
    }
}
