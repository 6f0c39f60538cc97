/*
 * Shows a clear-cart button in the top bar while the cart holds purchases. Tapping it opens the
 * main screen's prompt with the given text and passes onClearCart as the prompt's action.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel
import ru.galvalia.shopping.ui.screens.main.pages.cart.entity.CartPageState

@Composable
fun State<CartPageState>.CartPageTopBarActions(
    scope: RowScope,
    mainViewModel: MainScreenViewModel,
    clearPrompt: String,
    viewModel: CartPageViewModel
) {
    with(scope) {
        // Reads the receiver state's value, so the button animates in and out as the purchase list
        // fills or empties.
        AnimatedVisibility(visible = value.purchases.isNotEmpty()) {
            TextButton(onClick = {
                mainViewModel.showPrompt(clearPrompt, action = viewModel::onClearCart)
            }) { Text(text = "Очистить") }
        }
    }
}
