/*
 * Supplies a composable text slot whose label follows the product's favorite status:
 * remove-from-favorites text when it is a favorite, add-to-favorites text otherwise, resolved
 * through stringTranslation.
 */
package ru.galvalia.shopping.ui.screens.history.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import ru.galvalia.shopping.R
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.ui.theme.stringTranslation

internal object ItemHistoryFavoriteLabel {
    operator fun invoke(product: Product): @Composable () -> Unit = {
        Text(
            stringTranslation(
                if (product.isFavorite) R.string.remove_from_favorites else R.string.add_to_favorites
            )
        )
    }
}
