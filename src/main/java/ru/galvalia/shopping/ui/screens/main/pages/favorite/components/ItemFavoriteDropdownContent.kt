/*
 * Renders the dropdown entries for a favorite product's menu. Each entry calls its callback and
 * then closes the menu by setting the shared expanded state to false.
 */
package ru.galvalia.shopping.ui.screens.main.pages.favorite.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import ru.galvalia.shopping.domain.models.Product

@Composable
fun ColumnScope.ItemFavoriteDropdownContent(
    product: Product,
    expanded: MutableState<Boolean>,
    onPurchaseDelete: () -> Unit,
    onRemoveFavorite: () -> Unit
) {
    // Removing from the cart is only offered while the product is in it
    if (product.inCart > 0) {
        // The callback runs before expanded is cleared, so the action fires first and the menu
        // closes only afterwards.
        DropdownMenuItem(
            leadingIcon = { DeleteIcon() },
            text = { PurchaseDeleteAction() },
            onClick = {
                onPurchaseDelete()
                expanded.value = false
            }
        )
    }
    // This entry appears whatever the product's cart count is.
    DropdownMenuItem(
        leadingIcon = { RemoveFavoriteIcon() },
        text = { RemoveFavoriteAction() },
        onClick = {
            onRemoveFavorite()
            expanded.value = false
        }
    )
}
