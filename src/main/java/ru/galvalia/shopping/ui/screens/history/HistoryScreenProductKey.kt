/*
 * Keys each history list item by product id, so the index argument is ignored.
 */
package ru.galvalia.shopping.ui.screens.history

import ru.galvalia.shopping.domain.models.Product

/**
 * Ключ элемента списка — id продукта.
 */
internal object HistoryScreenProductKey: (Int, Product) -> Any {
    override fun invoke(index: Int, product: Product): Any {
        return product.id
    }
}
