/*
 * Supplies a composable icon slot that reflects a product's favorite status, reading isFavorite
 * each time the slot composes.
 */
package ru.galvalia.shopping.ui.screens.history.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.galvalia.shopping.R
import ru.galvalia.shopping.domain.models.Product

internal object ItemHistoryFavoriteIcon {
    operator fun invoke(product: Product): @Composable () -> Unit = {
        Icon(
            painter = painterResource(
                if (product.isFavorite) {
                    R.drawable.ic_favorite_remove
                } else {
                    R.drawable.ic_favorite_outline
                }
            ),
            contentDescription = null,
        )
    }
}
