/*
 * Placement block for a layout: when the placement scope invokes it, the stored measurables are
 * laid out through the stored Measurer.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer
import androidx.compose.ui.layout.Measurable

class ItemProductPreviewPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        // The Measurer does all placing; this class only holds the measurer and measurables until
        // the layout's placement step calls it.
        measurer.performLayout(placementScope, measurables)
    }
}
