/*
 * Renders a product's cart control, picking one of three states from the product's availability
 * and cart count. Inside a box aligned to the bottom end: unavailable products get a muted label,
 * available ones not yet in the cart get an add button, and ones already in the cart get
 * PurchaseEditor, which receives the commit, delete and focus callbacks. The enabled flag reaches
 * both interactive controls but not the label.
 */
package ru.galvalia.shopping.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import ru.galvalia.shopping.R
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.ui.theme.stringTranslation

@Composable
fun CartButton(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    onAddToCart: () -> Unit,
    onPurchaseCommit: (Int) -> Unit,
    onPurchaseDelete: () -> Unit,
    onFocus: () -> Unit,
    purchase: Product,
    labelStyle: TextStyle = MaterialTheme.typography.bodySmall,
) {
    // The 40dp minimum height holds in all three states, including the shorter text label.
    Box(
        modifier = modifier.defaultMinSize(minHeight = 40.dp),
        contentAlignment = Alignment.BottomEnd,
    ) {
        // Кнопка покупки
        if (purchase.isAvailable) {
            /**
             * В корзине ли товар?
             */
            if (purchase.inCart > 0) {
                PurchaseEditor(
                    modifier = Modifier.padding(4.dp),
                    enabled = enabled,
                    purchase = purchase,
                    onPurchaseCommit = onPurchaseCommit,
                    onPurchaseDelete = onPurchaseDelete,
                    onFocus = onFocus,
                )
            } else OutlinedButton(
                onClick = onAddToCart,
                modifier = Modifier.padding(end = 4.dp),
                content = {
                    Text(text = stringTranslation(R.string.add_to_cart))
                },
                enabled = enabled,
            )
        } else Text(
            text = stringTranslation(R.string.not_available),
            modifier = Modifier.padding(end = 8.dp, bottom = 8.dp),
            color = MaterialTheme.colorScheme.outline,
            style = labelStyle,
        )
    }
}
