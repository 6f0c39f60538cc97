/*
 * Draws a back-arrow button that calls onExit when tapped, using an ExitCallback kept across
 * recompositions.
 */
package ru.galvalia.shopping.ui.screens.search

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class BackIconContent(
    private val onExit: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // remember is keyed on onExit, so the same ExitCallback is reused until onExit changes,
        // and only then is a new one built.
        IconButton(
            onClick = remember(onExit) { ExitCallback(onExit) },
        ) {
            Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
        }
    }
}
