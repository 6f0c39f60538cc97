package ru.galvalia.shopping.ui.screens.history

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent

/**
 * Отслеживает положение элемента в родителе и сохраняет в [itemOffset].
 *
 * @param itemOffset состояние для хранения смещения
 */
class HistoryScreenItemOffsetTracker(
    private val itemOffset: MutableState<Offset>
): (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // The position is relative to the direct parent and is updated on every layout pass, so
        // readers see the latest offset.
        itemOffset.value = coordinates.positionInParent()
    }
}
