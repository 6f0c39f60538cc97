package ru.galvalia.shopping.ui.screens.login.entity

import ru.galvalia.shopping.ui.entity.ViewModelEvent

sealed interface LoginScreenEvent : ViewModelEvent {
    /**
     * Asks the screen to offer saving the credentials that were just accepted.
     */
    data class SaveCredentials(
        val email: String,
        val password: String
    ) : LoginScreenEvent

    /**
     * It carries no data, so one shared object serves every emission.
     */
    data object Proceed : LoginScreenEvent

    data class OpenUrl(
        val url: String
    ) : LoginScreenEvent
}
