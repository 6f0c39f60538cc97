/*
 * Snapshots a ConstraintLayoutScope's current constraints into a RawConstraintSet. The first
 * snapshot fills both start and end, and each later one is offered to channel.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import kotlinx.coroutines.channels.Channel

class ItemProductListConstraintSetUpdate(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke(  ) {
        val constraintSet = RawConstraintSet(scope.containerObject.clone())
        // The first set seeds both states; later sets go through the channel.
        if (start.value == null || end.value == null) {
            start.value = constraintSet
            // end receives the same instance as start.
            end.value = start.value
        } else {
            // trySend never suspends. Its result is ignored, so a set the channel cannot take at
            // that moment is not retried.
            channel.trySend(constraintSet)
        }
    }
}
