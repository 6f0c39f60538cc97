/*
 * Quantity callback that commits a purchase of the captured product through the view model,
 * passing the chosen quantity unchanged.
 */
package ru.galvalia.shopping.ui.screens.product

import ru.galvalia.shopping.domain.models.Product

internal class PurchaseCommitHandler(
    private val viewModel: ProductScreenViewModel,
    private val product: Product
) : (Int) -> Unit {
    override fun invoke(quantity: Int) {
        viewModel.onPurchaseCommit(
            product,
            quantity
        )
    }
}
