/*
 * Draws the "current / last" counter as a selected chip. It places an invisible, disabled copy of
 * that chip in a clickable box with no ripple, so taps on that area are absorbed.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp

class IndexBadge(private val indexText: State<String>) {

    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        // Reading indexText.value inside the label recomposes only this text when the counter
        // changes.
        FilterChip(
            selected = true,
            enabled = true,
            onClick = {},
            label = {
                Text(indexText.value)
            },
            modifier = Modifier.padding(horizontal = 8.dp)
        )

        // The source is remembered so that a single interaction source survives recomposition.
        val source = remember { MutableInteractionSource() }
        /*
        * Невидимая копия чипа в кликабельной области без индикации: нажатия перехватываются и ничего не делают
        * */
        Box(
            Modifier.clickable(
                interactionSource = source, indication = null,
            ) {

            },
            contentAlignment = Alignment.TopStart) {

            // The copy has the same label and padding as the visible chip, so the box takes its
            // size. Alpha 0 hides it. With enabled set to false, the box's clickable handles the
            // taps instead of this chip.
            FilterChip(
                selected = true,
                enabled = false,
                onClick = {},
                label = {
                    Text(indexText.value)
                },
                modifier = Modifier.padding(horizontal = 8.dp).alpha(0f)
            )
        }
    }
}
