/*
 * Callback that clears the catalog filters through the page view model.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog

internal class ClearFiltersAction(private val viewModel: CatalogPageViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.clearFilters(true)
    }
}
