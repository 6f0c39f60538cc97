/*
 * Adapts the view model's onSelectPriceRange to a plain two-argument callback, and either bound
 * may be null.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog

internal class OnSelectPriceRangeRef(
    private val viewModel: CatalogPageViewModel
) : (Int?, Int?) -> Unit {
    override fun invoke(minPrice: Int?, maxPrice: Int?) {
        viewModel.onSelectPriceRange(minPrice, maxPrice)
    }
}
