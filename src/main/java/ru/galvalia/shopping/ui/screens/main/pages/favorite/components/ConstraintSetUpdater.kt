/*
 * Snapshots a ConstraintLayout scope's constraints on each invoke: the first snapshot fills both
 * start and end states, and later ones go into a channel.
 */
package ru.galvalia.shopping.ui.screens.main.pages.favorite.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import kotlinx.coroutines.channels.Channel

class ConstraintSetUpdater(
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>
) : () -> Unit {

    override fun invoke() {
        val raw = RawConstraintSet(scope.containerObject.clone())

        val isFirst = start.value == null || end.value == null

        // The first layout pass seeds both states; later passes are sent through the channel
        if (isFirst) {
            start.value = raw
            // End receives the same object as start, so both states begin equal.
            end.value = start.value
            return
        }

        // trySend never suspends, and its result is ignored, so a snapshot is lost if the channel
        // is full or closed.
        channel.trySend(raw)

    }

}
