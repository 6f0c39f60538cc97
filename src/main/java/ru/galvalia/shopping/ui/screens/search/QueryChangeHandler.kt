/*
 * Passes each edited query string to viewModel.onQueryChanged without changing it.
 */
package ru.galvalia.shopping.ui.screens.search

internal class QueryChangeHandler(
    private val viewModel: SearchScreenViewModel,
) : ((String) -> Unit) {
    override fun invoke(query: String) {
        viewModel.onQueryChanged(query)
    }
}
