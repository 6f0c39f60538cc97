/*
 * Three display modes for catalog items, and CatalogPageState starts with List.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.entity

enum class CatalogPageLayout {
    List,
    Grid,
    Preview,
}
