/*
 * Wraps a view model and a product as a no-argument callback that forwards to onAddToCart.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog

import ru.galvalia.shopping.domain.models.Product

internal class AddToCartAction(
    private val viewModel: CatalogPageViewModel,
    private val product: Product
): () -> Unit {
    override fun invoke() {
        viewModel.onAddToCart(product)
    }
}
