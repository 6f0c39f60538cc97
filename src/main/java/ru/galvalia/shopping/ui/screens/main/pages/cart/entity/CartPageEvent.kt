/*
 * Cart page events: a checkout result, a login request with optional message, an order
 * confirmation prompt and a plain message to show.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart.entity

import ru.galvalia.shopping.ui.entity.ViewModelEvent

sealed interface CartPageEvent : ViewModelEvent {

    data class Checkout(val purchasesMoved: Boolean) : CartPageEvent

    data class RequestLogin(val message: String? = null): CartPageEvent

    data class OnOrderConfirmed(val message: String, val action: String, val dismiss: String) : CartPageEvent

    data class ShowMessage(val message: String) : CartPageEvent

}
