/*
 * Wraps a constraint Measurer as a placement lambda. When it is invoked with a placement scope,
 * measurer.performLayout places the held measurables in that scope.
 */
package ru.galvalia.shopping.ui.screens.main.pages.favorite.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer

class ItemFavoriteLayoutPlacement(
    private val measurer: Measurer,
    private val measurables: List<Measurable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) =
        measurer.performLayout(scope, measurables)
}
