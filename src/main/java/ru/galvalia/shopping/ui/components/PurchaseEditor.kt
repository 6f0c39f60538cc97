/*
 * A quantity control for a cart line. It keeps a local text copy of the amount and reports changes
 * through callbacks. The shown amount changes only when the caller passes a purchase with a new
 * inCart. The minus and plus buttons send a new value at once, while typed text waits for commit.
 */
package ru.galvalia.shopping.ui.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.galvalia.shopping.domain.models.Product

/**
 * Amount of a product in the cart: minus, the amount, plus. A typed amount is committed with Done
 * or when the field loses focus; an amount of zero, or minus at one, removes the product.
 */
@Composable
fun PurchaseEditor(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    purchase: Product,
    onPurchaseCommit: (Int) -> Unit,
    onPurchaseDelete: () -> Unit,
    onFocus: () -> Unit,
) {
    // Keyed on inCart, so the text resets whenever the cart amount changes, and any unfinished
    // typing is dropped.
    var text by remember(purchase.inCart) { mutableStateOf(purchase.inCart.toString()) }
    // Shared by Done and by focus loss. With inCart 3: empty text restores "3", "0" deletes the
    // product, "3" sends nothing and "12" commits 12.
    val commit = {
        when (val amount = text.toIntOrNull()) {
            null -> text = purchase.inCart.toString()
            0 -> onPurchaseDelete()
            // An unchanged amount is skipped, so leaving the field without editing sends no
            // commit.
            purchase.inCart -> {}
            else -> onPurchaseCommit(amount)
        }
    }
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // At an amount of 1 or less, minus deletes the product instead of committing zero.
        IconButton(
            onClick = { if (purchase.inCart > 1) onPurchaseCommit(purchase.inCart - 1) else onPurchaseDelete() },
            enabled = enabled
        ) {
            Text("\u2212", style = MaterialTheme.typography.titleLarge)
        }
        // Input keeps only digits, at most four of them, so a typed amount tops out at 9999.
        // Gaining focus calls onFocus and losing it commits.
        BasicTextField(
            value = text,
            onValueChange = { value -> text = value.filter { it.isDigit() }.take(4) },
            modifier = Modifier
                .width(40.dp)
                .onFocusChanged { if (it.isFocused) onFocus() else commit() },
            enabled = enabled,
            singleLine = true,
            textStyle = MaterialTheme.typography.titleMedium.copy(
                textAlign = TextAlign.Center,
                color = LocalContentColor.current
            ),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { commit() })
        )
        // Plus has no upper limit here, unlike typing.
        IconButton(onClick = { onPurchaseCommit(purchase.inCart + 1) }, enabled = enabled) {
            Text("+", style = MaterialTheme.typography.titleLarge)
        }
    }
}
