/*
 * Four sort orders for catalog products, and CatalogPageState defaults to Availability.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.entity

enum class CatalogPageSortMode {
    Availability,
    PriceLowToHigh,
    PriceHighToLow,
    Relevance,
}
