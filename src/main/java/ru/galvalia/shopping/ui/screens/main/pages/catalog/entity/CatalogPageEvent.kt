/*
 * Closed set of catalog page events. Because the interface is sealed, a when over CatalogPageEvent
 * can cover every case without an else branch.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.entity

import ru.galvalia.shopping.ui.entity.ViewModelEvent

sealed interface CatalogPageEvent : ViewModelEvent {
    data object OpenScanner : CatalogPageEvent

    data object OpenSearch : CatalogPageEvent

    data object ScrollToTop : CatalogPageEvent

    data class ShowMessage(val message: String) : CatalogPageEvent

    /**
     * message defaults to null, so a login request can be sent without any text.
     */
    data class RequestLogin(val message: String? = null) : CatalogPageEvent

    data class OpenCart(val productId: Int) : CatalogPageEvent
}
