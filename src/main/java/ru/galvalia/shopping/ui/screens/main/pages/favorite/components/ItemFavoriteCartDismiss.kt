/*
 * Builds a dismiss callback that reports false to the cart handler.
 */
package ru.galvalia.shopping.ui.screens.main.pages.favorite.components

internal fun ItemFavoriteCartDismiss(onAddToCart: (Boolean) -> Unit): () -> Unit = {
    onAddToCart(false)
}
