/*
 * Turns a per-product key function into an index lookup over a fixed list of products.
 */
package ru.galvalia.shopping.ui.screens.search

import ru.galvalia.shopping.domain.models.Product

private class ProductsKeyLambda(private val key: (Product) -> Any,  private val items: List<Product>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
