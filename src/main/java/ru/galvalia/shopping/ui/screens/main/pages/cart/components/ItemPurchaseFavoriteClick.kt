/*
 * Favorite action that sets the expanded flag to false and then calls onFavorite with false,
 * whatever the product's current state is.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart.components

import androidx.compose.runtime.MutableState

internal class ItemPurchaseFavoriteClick(
    private val onFavorite: (Boolean) -> Unit,
    private val expanded: MutableState<Boolean>,
) : () -> Unit {

    override fun invoke() {
        expanded.value = false
        onFavorite(false)
    }
}
