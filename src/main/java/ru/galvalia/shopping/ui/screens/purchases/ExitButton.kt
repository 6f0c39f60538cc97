/*
 * Shows a back-arrow icon button that runs the given exit callback when tapped.
 */
package ru.galvalia.shopping.ui.screens.purchases

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun ExitButton(onExit: () -> Unit) {
    IconButton(
        onClick = remember(onExit) { { onExit() } },
        content = { Icon(Icons.Default.ArrowBack, contentDescription = null) },
    )
}
