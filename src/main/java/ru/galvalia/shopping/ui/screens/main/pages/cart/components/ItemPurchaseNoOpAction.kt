/*
 * Shared action that does nothing, for slots that require a callback.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart.components

internal object ItemPurchaseNoOpAction : () -> Unit {

    override fun invoke() = Unit
}
