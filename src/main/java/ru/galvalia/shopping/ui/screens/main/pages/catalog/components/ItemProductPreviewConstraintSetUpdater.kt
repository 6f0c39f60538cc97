/*
 * Captures the layout scope's current constraints as a RawConstraintSet and routes it. The first
 * snapshot seeds both the start and end states; later snapshots go to the channel.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ItemProductPreviewConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {
    override fun invoke() {
        val newSet = RawConstraintSet(scope.containerObject.clone())
        // trySend never suspends; if the channel can't take the set right now, this call drops it.
        if (start.value != null && end.value != null) {
            channel.trySend(newSet)
        } else {
            start.value = newSet
            // end gets the same instance as start, so both hold one set until later updates arrive
            // through the channel.
            end.value = start.value
        }
    }

}
