/*
 * One-off events that the home page's view model sends to the UI, each carrying only the data
 * needed to handle it.
 */
package ru.galvalia.shopping.ui.screens.main.pages.home.entity

import ru.galvalia.shopping.ui.entity.ViewModelEvent

sealed interface HomePageEvent : ViewModelEvent {
    data class ShowMessage(
        val message: String,
    ) : HomePageEvent

    /**
     * Both fields are optional, so a product can be requested by id or by code; nothing here makes
     * either one required.
     */
    data class ShowProduct(
        val id: Int? = null,
        val code: String? = null,
    ) : HomePageEvent

    data class ShowCatalog(val id: Int) : HomePageEvent

    data class OpenURL(val url: String) : HomePageEvent

    data class RequestLogin(val message: String? = null) : HomePageEvent
}
