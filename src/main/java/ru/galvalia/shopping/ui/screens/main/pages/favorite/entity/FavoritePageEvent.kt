/*
 * Defines the one-off events that the favorite page's view model sends to the UI.
 */
package ru.galvalia.shopping.ui.screens.main.pages.favorite.entity

import ru.galvalia.shopping.ui.entity.ViewModelEvent

sealed interface FavoritePageEvent :
    ViewModelEvent {
    /**
     * message defaults to null, so a login request can be raised without any text.
     */
    data class RequestLogin(val message: String? = null) :
        FavoritePageEvent

    data object ScrollToTop :
        FavoritePageEvent

    data class ShowMessage(val message: String) :
        FavoritePageEvent
}
