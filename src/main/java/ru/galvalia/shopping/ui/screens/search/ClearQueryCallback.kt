/*
 * Clears the search query by sending an empty string to viewModel.onQueryChanged.
 */
package ru.galvalia.shopping.ui.screens.search

internal class ClearQueryCallback(
    private val viewModel: SearchScreenViewModel,
) : (() -> Unit) {
    override fun invoke() {
        viewModel.onQueryChanged("")
    }
}
