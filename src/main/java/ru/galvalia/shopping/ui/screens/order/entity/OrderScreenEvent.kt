/*
 * Defines the one-off events for the order screen, each a ViewModelEvent: a login request,
 * proceeding with an Order, or showing a message.
 */
package ru.galvalia.shopping.ui.screens.order.entity

import ru.galvalia.shopping.domain.models.Order
import ru.galvalia.shopping.ui.entity.ViewModelEvent

sealed interface OrderScreenEvent: ViewModelEvent {
    /**
     * The message defaults to null, so a login request can carry no text.
     */
    data class RequestLogin(val message: String? = null): OrderScreenEvent
    data class Proceed(val order: Order): OrderScreenEvent
    data class ShowMessage(val message: String): OrderScreenEvent
}
