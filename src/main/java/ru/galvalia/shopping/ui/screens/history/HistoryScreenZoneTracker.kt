/*
 * Layout callback storing an element's parent-relative bounds in activeZone whenever coordinates
 * are reported.
 */
package ru.galvalia.shopping.ui.screens.history

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent

/**
 * Отслеживает координаты активной зоны и сохраняет её в [activeZone].
 */
class HistoryScreenZoneTracker(
    private val activeZone: MutableState<Rect>
): (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Unlike positionInParent, boundsInParent keeps the size as well as the top-left corner.
        activeZone.value = coordinates.boundsInParent()
    }
}
