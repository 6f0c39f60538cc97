/*
 * Builds the two entries of a cart item's dropdown menu: one for the product's favorite status and
 * one, tinted with the theme's error color, for removing it from the cart. Each click handler
 * comes from favoriteClickAction or deleteClickAction, which receive the shared expanded state
 * together with the matching callback.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import ru.galvalia.shopping.domain.models.Product

private class ItemPurchaseDropdownMenuContent(
    private val expanded: MutableState<Boolean>,
    private val onFavorite: (Boolean) -> Unit,
    private val onPurchaseDelete: () -> Unit,
    private val purchase: Product
) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(dropdownMenu: ColumnScope) {
        DropdownMenuItem(
            text = { ItemPurchaseFavoriteItemText(purchase) },
            onClick = remember(expanded, onFavorite) { favoriteClickAction(onFavorite, expanded) },
            leadingIcon = { ItemPurchaseFavoriteItemIcon(purchase) }
        )
        DropdownMenuItem(
            text = { Text(text = "Удалить из корзины") },
            onClick = remember(expanded, onPurchaseDelete) { deleteClickAction(onPurchaseDelete, expanded) },
            leadingIcon = {
                Icon(
                    imageVector = Icons.Outlined.Delete,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.error
                )
            }
        )
    }

}
