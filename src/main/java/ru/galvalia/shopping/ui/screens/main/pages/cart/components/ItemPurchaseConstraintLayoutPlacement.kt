/*
 * Placement step for a custom layout: when Compose runs placement, this passes the placement scope
 * and the measured children to the constraint-layout Measurer, which positions each child as it
 * solved.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

internal class ItemPurchaseConstraintLayoutPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>,
) : (Placeable.PlacementScope) -> Unit {

    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope, measurables)
    }
}
