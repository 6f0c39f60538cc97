package ru.galvalia.shopping.ui.screens.main

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Progress shown in the middle of the loading overlay.
 */
@Composable
fun BoxScope.LoadingBox() {
    // The BoxScope receiver lets the indicator align to the centre of the enclosing Box.
    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
}
