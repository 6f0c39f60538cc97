/*
 * Draws the cart action icon for a product, picking the image and the accessibility text from the
 * same two checks so they stay in step.
 */
package ru.galvalia.shopping.ui.screens.product

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.galvalia.shopping.R
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.ui.theme.stringTranslation

@Composable
internal fun RowScope.CartFabContent(product: Product) {
    Icon(
        painter = painterResource(
            if (product.inCart > 0) {
                // Already in the cart: checkout icon if available, otherwise the quantity-limits
                // icon.
                if (product.isAvailable) R.drawable.ic_cart_checkout
                else R.drawable.ic_production_quantity_limits
            } else R.drawable.ic_cart_move
        ),
        contentDescription = stringTranslation(
            if (product.inCart > 0) {
                // The description mirrors the icon choice: buy now, not available, or add to cart.
                if (product.isAvailable) R.string.buy_now
                else R.string.not_available
            } else R.string.add_to_cart
        )
    )
}
