/*
 * Immutable snapshot of the catalog page, holding the category path, child categories, products,
 * search flags, layout, sort mode and price bounds. Every field has a default, so
 * CatalogPageState() is a complete starting state.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.entity

import ru.galvalia.shopping.domain.models.Category
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.ui.entity.ViewModelState

/**
 * path, query, minPrice and maxPrice default to null, which is distinct from an empty list, empty
 * text or zero.
 */
data class CatalogPageState(
    val path: List<Category>? = null,
    val categories: List<Category> = emptyList(),
    val products: List<Product> = emptyList(),
    val query: String? = null,
    val hasQuery: Boolean = false,
    val isSearchActive: Boolean = false,
    val isSearchVisible: Boolean = false,
    val isTransferringData: Boolean = false,
    val isLoading: Boolean = false,
    val suspendSorting: Boolean = false,
    val suspendFilters: Boolean = false,
    val layout: CatalogPageLayout = CatalogPageLayout.List,
    val sortMode: CatalogPageSortMode = CatalogPageSortMode.Availability,
    val minPrice: Int? = null,
    val maxPrice: Int? = null,
) : ViewModelState
