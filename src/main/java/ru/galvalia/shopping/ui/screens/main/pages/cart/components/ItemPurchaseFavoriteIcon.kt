/*
 * Composable icon slot that chooses its drawable from the product's isFavorite flag each time it
 * composes.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.galvalia.shopping.R
import ru.galvalia.shopping.domain.models.Product

internal class ItemPurchaseFavoriteIcon(
    private val purchase: Product,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Icon(
            painter = painterResource(
                if (purchase.isFavorite) {
                    R.drawable.ic_favorite_remove
                } else {
                    R.drawable.ic_favorite_outline
                }
            ),
            contentDescription = null,
        )
    }
}
