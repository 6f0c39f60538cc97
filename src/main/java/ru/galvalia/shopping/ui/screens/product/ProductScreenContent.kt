package ru.galvalia.shopping.ui.screens.product

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AssistChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.ui.components.CartButton
import ru.galvalia.shopping.ui.screens.product.entity.ProductScreenState
import ru.galvalia.shopping.ui.theme.stringTranslation

/**
 * The category path, the product's picture, title and price, its specifications, then its stock.
 */
internal fun productListContent(
    state: State<ProductScreenState>,
    onOpenCategory: (id: Int) -> Unit,
    product: Product?,
): LazyListScope.() -> Unit = {
    item { with(ProductScreenCategoryRow(state, onOpenCategory)) { Content() } }
    item { with(ProductScreenHeader(product)) { Content() } }
    val fields = state.value.properties.keys.toList()
    items(fields.size) { index -> with(ProductScreenSpecRow(fields, state)) { Content(index) } }
    items(state.value.stock.toList()) { (label, amount) ->
        Row(modifier = Modifier.padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(stringTranslation(label), modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
            Text(amount, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/**
 * The categories from the root to the product's own; each opens the catalog there.
 */
internal fun LazyListScope.ProductScreenCategoryItems(
    state: State<ProductScreenState>,
    onOpenCategory: (id: Int) -> Unit,
) {
    items(state.value.path, key = { it.id }) { category ->
        AssistChip(
            onClick = { onOpenCategory(category.id) },
            label = { Text(category.titleShort.ifEmpty { category.title }) },
            modifier = Modifier.padding(horizontal = 4.dp)
        )
    }
}

/**
 * The amount in the cart, and the button that adds the product or, once it is there, buys it now.
 */
@Composable
internal fun RowScope.bottomBarContent(
    product: Product?,
    isAvailable: Boolean,
    viewState: State<ProductScreenState>,
    viewModel: ProductScreenViewModel,
) {
    if (product == null) return
    CartButton(
        modifier = Modifier.weight(1f),
        enabled = !viewState.value.isLoading,
        onAddToCart = { viewModel.onAddToCart(product) },
        onPurchaseCommit = PurchaseCommitHandler(viewModel, product),
        onPurchaseDelete = RemoveFromCartAction(viewModel, product),
        onFocus = {},
        purchase = product,
    )
    if (isAvailable) {
        FloatingActionButton(onClick = CartButtonAction(product, viewModel), modifier = Modifier.padding(end = 8.dp)) {
            Row(modifier = Modifier.padding(horizontal = 16.dp)) { CartFabContent(product) }
        }
    }
}
