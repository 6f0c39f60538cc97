/*
 * Events for the about screen: a message to show, or a request to log in.
 */
package ru.galvalia.shopping.ui.screens.about.entity

import ru.galvalia.shopping.ui.entity.ViewModelEvent

sealed interface AboutScreenEvent : ViewModelEvent {

    data class ShowMessage(
        val message: String
    ) : AboutScreenEvent

    /**
     * The message is optional and null by default.
     */
    data class RequestLogin(
        val message: String? = null
    ) : AboutScreenEvent

}
