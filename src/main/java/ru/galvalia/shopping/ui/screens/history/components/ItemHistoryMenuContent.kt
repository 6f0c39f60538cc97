/*
 * Produces the items of a dropdown menu for one product in the history, as a composable lambda run
 * inside a ColumnScope. Every item first writes false to the shared expanded state, which closes
 * the menu, and then calls the caller's callback. The favorite item picks its label and icon from
 * product.isFavorite: the unfavorite text and filled heart when the product is already a favorite,
 * otherwise the favorite text and outlined heart. The middle item is added only when inCart is
 * above zero, while the first and last items are always shown.
 */
package ru.galvalia.shopping.ui.screens.history.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.galvalia.shopping.R
import ru.galvalia.shopping.domain.models.Product

/**
 * The caller owns expanded and the three callbacks. This function only reads product and only ever
 * writes false to expanded, so opening the menu is left to the caller.
 */
internal fun ItemHistoryMenuContent(
    expanded: MutableState<Boolean>,
    product: Product,
    onFavorite: () -> Unit,
    onPurchaseDelete: () -> Unit,
    onDelete: () -> Unit,
): @Composable ColumnScope.() -> Unit = {
    DropdownMenuItem(
        text = {
            Text(
                text = stringResource(
                    id = if (product.isFavorite)
                        R.string.unfavorite_product
                    else
                        R.string.favorite_product
                )
            )
        },
        leadingIcon = {
            Icon(
                painter = painterResource(
                    id = if (product.isFavorite)
                        R.drawable.ic_baseline_favorite_24
                    else
                        R.drawable.ic_baseline_favorite_border_24
                ),
                contentDescription = "favorite",
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        },
        onClick = {
            expanded.value = false
            onFavorite()
        }
    )
    // Removing the purchase is offered only while the product is in the cart
    if (product.inCart > 0) {
        DropdownMenuItem(
            text = { Text(text = stringResource(id = R.string.remove_from_cart_and_history)) },
            leadingIcon = {
                Icon(
                    painter = painterResource(id = R.drawable.ic_baseline_recent_actors_24),
                    contentDescription = "publish-purchase",
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            },
            onClick = {
                expanded.value = false
                onPurchaseDelete()
            }
        )
    }
    DropdownMenuItem(
        text = { Text(text = stringResource(id = R.string.not_challenge)) },
        leadingIcon = {
            Icon(
                painter = painterResource(id = R.drawable.ic_baseline_public_off_24),
                contentDescription = "delete",
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        },
        onClick = {
            expanded.value = false
            onDelete()
        }
    )
}
