/*
 * Passes a tap on to viewModel.openScanner without any arguments.
 */
package ru.galvalia.shopping.ui.screens.search

internal class OpenScannerCallback(
    private val viewModel: SearchScreenViewModel,
) : (() -> Unit) {
    override fun invoke() {
        viewModel.openScanner()
    }
}
