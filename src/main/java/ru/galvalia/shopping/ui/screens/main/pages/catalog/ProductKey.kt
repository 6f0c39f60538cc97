/*
 * Maps a list index to that product's id; an index outside the list throws.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog

import ru.galvalia.shopping.domain.models.Product

internal class ProductKey(
    private val products: List<Product>
): (Int) -> Any {
    override fun invoke(index: Int): Any = products[index].id
}
