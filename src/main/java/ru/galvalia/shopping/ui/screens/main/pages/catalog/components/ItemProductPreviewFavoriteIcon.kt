/*
 * Composable icon that reflects a product's favorite state. When isFavorite is true it draws the
 * filled drawable tinted with tertiaryContainer; otherwise it draws the outline drawable tinted
 * with onSurfaceVariant.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.galvalia.shopping.R
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.ui.theme.stringTranslation

internal class ItemProductPreviewFavoriteIcon(private val product: Product) {
    @Composable
    operator fun invoke() {
        // Both states use the same add-to-favorites description, resolved through
        // stringTranslation, so screen readers do not announce the current state.
        Icon(
            painter = painterResource(if (product.isFavorite) R.drawable.ic_favorite_big_filled else R.drawable.ic_favorite_big_outline),
            contentDescription = stringTranslation(R.string.add_to_favorites),
            tint = if (product.isFavorite)
                MaterialTheme.colorScheme.tertiaryContainer
            else
                MaterialTheme.colorScheme.onSurfaceVariant
        )
    }

}
