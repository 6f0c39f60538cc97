/*
 * Exposes the cart view model's checkout call as a no-argument function.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart

internal class CartPageCheckoutReference(private val viewModel: CartPageViewModel) : () -> Unit {
    override fun invoke() = viewModel.onCheckout()
}
