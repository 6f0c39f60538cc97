/*
 * Composable text slot whose label depends on the product's isFavorite flag, matching the icon
 * slot's choice.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import ru.galvalia.shopping.R
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.ui.theme.stringTranslation

internal class ItemPurchaseFavoriteLabel(
    private val purchase: Product,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Text(
            text = stringTranslation(
                if (purchase.isFavorite) {
                    R.string.remove_from_favorites
                } else {
                    R.string.add_to_favorites
                }
            )
        )
    }
}
