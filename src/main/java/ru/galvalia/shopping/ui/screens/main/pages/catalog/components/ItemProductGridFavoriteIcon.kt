/*
 * Draws a product's favorite icon. The icon is a filled drawable tinted tertiaryContainer when
 * product.isFavorite is true, and an outline drawable tinted onSurfaceVariant otherwise.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.theme.stringTranslation

internal class ItemProductGridFavoriteIcon(private val product: Product) {
    /**
     * Called like a composable function, as ItemProductGridFavoriteIcon(product)(). Both states
     * use the same translated content description.
     */
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(
                id = if (product.isFavorite) R.drawable.ic_favorite_filled
                else R.drawable.ic_favorite_outline
            ),
            contentDescription = R.string.add_to_favorites.stringTranslation(),
            tint = if (product.isFavorite) MaterialTheme.colorScheme.tertiaryContainer
            else MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
