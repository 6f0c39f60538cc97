/*
 * Draws a QR-scanner button that opens the scanner through viewModel.openScanner; TopAppBarActions
 * places it inside AnimatedVisibility, which supplies the scope argument.
 */
package ru.galvalia.shopping.ui.screens.search

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable

internal class ScannerIconContent(
    private val viewModel: SearchScreenViewModel,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // A new OpenScannerCallback is built on each composition; it holds only the view model, so
        // every instance does the same thing.
        IconButton(
            onClick = OpenScannerCallback(viewModel),
        ) {
            Icon(imageVector = Icons.Default.QrCodeScanner, contentDescription = null)
        }
    }
}
