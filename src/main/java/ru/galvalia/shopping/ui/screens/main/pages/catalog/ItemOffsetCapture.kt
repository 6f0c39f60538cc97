/*
 * Layout callback that writes each new position of a node relative to its parent into the shared
 * MutableState, so readers of that state see the latest offset.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent

internal class ItemOffsetCapture(
    private val itemOffset: MutableState<Offset>
): (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        itemOffset.value = coordinates.positionInParent()
    }
}
