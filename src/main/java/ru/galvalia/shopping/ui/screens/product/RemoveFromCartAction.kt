/*
 * Click callback that asks the view model to remove the captured product from the cart.
 */
package ru.galvalia.shopping.ui.screens.product

import ru.galvalia.shopping.domain.models.Product

internal class RemoveFromCartAction(
    private val viewModel: ProductScreenViewModel,
    private val product: Product
) : () -> Unit {
    override fun invoke() {
        viewModel.onRemoveFromCart(product)
    }
}
