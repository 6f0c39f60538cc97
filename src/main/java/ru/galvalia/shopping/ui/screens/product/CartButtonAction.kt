/*
 * Click callback that sends the captured product to one of the view model's cart actions.
 */
package ru.galvalia.shopping.ui.screens.product

import ru.galvalia.shopping.domain.models.Product

internal class CartButtonAction(
    private val product: Product,
    private val viewModel: ProductScreenViewModel,
) : () -> Unit {
    override fun invoke() {
        // A positive inCart buys now; zero or less adds to cart.
        if (product.inCart > 0) {
            viewModel.onBuyNow(product)
        } else {
            viewModel.onAddToCart(product)
        }
    }
}
