/*
 * Parts of the cart page: a lazy-list extension that adds one ItemPurchase row per purchase and
 * wires its callbacks to the view models, and the checkout button. Edits go to CartPageViewModel,
 * while a tap on a row asks the main view model to show the product. All row controls are disabled
 * while the state is transferring data.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.components.Price
import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel
import ru.galvalia.shopping.ui.screens.main.pages.cart.components.ItemPurchase
import ru.galvalia.shopping.ui.screens.main.pages.cart.entity.CartPageState
import ru.galvalia.shopping.ui.theme.stringTranslation

/**
 * The cart's lines; a line being edited is scrolled into view once the keyboard is up.
 */
internal fun LazyListScope.cartPageLazyContent(
    state: CartPageState,
    mainViewModel: MainScreenViewModel,
    viewModel: CartPageViewModel,
    scope: CoroutineScope,
    scrollBehavior: TopAppBarScrollBehavior,
    lazyColumnRect: MutableState<Rect>,
) {
    // Keyed by product id, so each row's remembered requester stays with its product when the list
    // changes; ids must be unique, since the lazy list rejects duplicate keys.
    items(state.purchases, key = { it.id }) { purchase ->
        val requester = remember { BringIntoViewRequester() }
        ItemPurchase(
            modifier = Modifier.padding(vertical = 4.dp).bringIntoViewRequester(requester),
            enabled = !state.isTransferringData,
            purchase = purchase,
            onClick = { mainViewModel.showProduct(purchase.id) },
            onPurchaseCommit = { amount -> viewModel.onPurchaseCommit(purchase, amount) },
            onPurchaseDelete = { viewModel.onPurchaseDelete(purchase) },
            onFavorite = { move -> viewModel.onFavorite(purchase, move) },
            onFocus = {
                scope.launch {
                    // The wait lets the keyboard come up before the row is brought into view. The
                    // job runs in the given scope, and a later focus does not cancel it.
                    delay(600)
                    requester.bringIntoView()
                }
            },
        )
    }
}

/**
 * Checkout, with the cart's total.
 */
@Composable
fun CartPageFab(viewModel: CartPageViewModel, totalPrice: Float) {
    // The button shows the total passed in; nothing is added up here.
    ExtendedFloatingActionButton(
        onClick = CartPageCheckoutReference(viewModel),
        icon = { Icon(painterResource(R.drawable.ic_cart_checkout), contentDescription = stringTranslation(R.string.buy_now)) },
        text = { Price(price = totalPrice) }
    )
}
