/*
 * Defines the one-off events for the product screen: a login request with optional text, opening
 * the cart with a product id, or showing a message.
 */
package ru.galvalia.shopping.ui.screens.product.entity

import ru.galvalia.shopping.ui.entity.ViewModelEvent

sealed interface ProductScreenEvent: ViewModelEvent {
    data class RequestLogin(val message: String? = null): ProductScreenEvent
    data class OpenCart(val productId: Int): ProductScreenEvent
    data class ShowMessage(val message: String): ProductScreenEvent
}
