/*
 * Turns a per-category content-type function into an index lookup over a fixed list of categories.
 */
package ru.galvalia.shopping.ui.screens.search

import ru.galvalia.shopping.domain.models.Category

private class CategoriesContentTypeLambda(private val contentType: (Category) -> Any?,  private val items: List<Category>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
