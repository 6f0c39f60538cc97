/*
 * Events sent to the search screen: show a message, or open a product by id, code or barcode, or
 * open a catalog.
 */
package ru.galvalia.shopping.ui.screens.search.entity

import ru.galvalia.shopping.ui.entity.ViewModelEvent

sealed interface SearchScreenEvent : ViewModelEvent {
    @Suppress("Unused")
    data class ShowMessage(val message: String) : SearchScreenEvent
    data class ShowProduct(val id: Int? = null, val code: String? = null, val barcode: String? = null) : SearchScreenEvent
    data class ShowCatalog(val id: Int? = null, val query: String? = null) : SearchScreenEvent
}
