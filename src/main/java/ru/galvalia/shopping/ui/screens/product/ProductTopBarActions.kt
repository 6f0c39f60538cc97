/*
 * Adds search and favorite buttons to a top bar row. Search only forwards the click to onSearch.
 * The favorite button hands the current product to the view model. Its icon, label and tint all
 * follow the isFavorite flag passed in, not the product itself.
 */
package ru.galvalia.shopping.ui.screens.product

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.galvalia.shopping.R
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.ui.theme.stringTranslation

@Composable
internal fun RowScope.ProductTopBarActions(
    onSearch: () -> Unit,
    product: Product?,
    viewModel: ProductScreenViewModel,
    isFavorite: Boolean
) {
    IconButton(onClick = { onSearch() }) {
        Icon(painter = painterResource(R.drawable.ic_magnify),
            contentDescription = stringTranslation(R.string.search))
    }
    // While product is null the click is ignored, so the view model never receives a null product.
    IconButton(onClick = { product?.let { viewModel.onFavorite(it) } }) {
        Icon(
            painter = painterResource(
                if (isFavorite) R.drawable.ic_favorite_filled else R.drawable.ic_favorite_outline
            ),
            contentDescription = stringTranslation(
                if (isFavorite) R.string.view_in_favorites else R.string.add_to_favorites
            ),
            tint = if (isFavorite) MaterialTheme.colorScheme.tertiaryContainer
            else MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
