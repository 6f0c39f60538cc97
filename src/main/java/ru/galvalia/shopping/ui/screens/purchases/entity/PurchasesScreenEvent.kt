/*
 * Events a purchases screen emits once: a message to show, or a request to log in.
 */
package ru.galvalia.shopping.ui.screens.purchases.entity

import androidx.compose.runtime.Immutable
import ru.galvalia.shopping.ui.entity.ViewModelEvent

sealed interface PurchasesScreenEvent : ViewModelEvent {

    @Immutable
    data class ShowMessage(
        val message: String
    ) : PurchasesScreenEvent

    /**
     * The login prompt's message is optional and defaults to null.
     */
    @Immutable
    data class RequestLogin(
        val message: String? = null
    ) : PurchasesScreenEvent
}
