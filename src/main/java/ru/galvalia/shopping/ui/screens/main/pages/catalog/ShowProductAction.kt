/*
 * Wraps the main view model and a product as a no-argument callback that asks it to show that
 * product by id.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog

import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel

internal class ShowProductAction(
    private val mainViewModel: MainScreenViewModel,
    private val product: Product
): () -> Unit {
    override fun invoke() {
        mainViewModel.showProduct(product.id)
    }
}
