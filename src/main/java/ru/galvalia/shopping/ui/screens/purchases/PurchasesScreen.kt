/*
 * Shows the user's past orders on a purchases screen. The screen reads its state from the view
 * model and turns each view-model event into either a snackbar or a login request. It lays out a
 * Scaffold with a pinned top bar, a progress bar while data is moving, and a vertical list of
 * order cards. One scrollBehavior is shared by the top bar, the Scaffold's nested-scroll modifier
 * and the list state, so scrolling the list drives the bar. A tapped card is passed to
 * onSelectOrder.
 */
package ru.galvalia.shopping.ui.screens.purchases

import ru.galvalia.shopping.ui.theme.stringTranslation
import ru.galvalia.shopping.ui.components.Price
import ru.galvalia.shopping.R
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.draw.clip
import androidx.compose.ui.Alignment
import androidx.compose.material3.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.clickable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import ru.galvalia.shopping.domain.models.Order
import ru.galvalia.shopping.ui.components.rememberNestedListState
import ru.galvalia.shopping.ui.screens.purchases.entity.PurchasesScreenEvent
import ru.galvalia.shopping.ui.screens.purchases.entity.PurchasesScreenState

/**
 * Экран покупок со списком заказов.
 *
 * @param viewModel ViewModel для управления состоянием экрана
 * @param onSelectOrder Обработчик выбора заказа
 * @param onLoginRequest Обработчик запроса авторизации
 * @param onExit Обработчик выхода с экрана
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PurchasesScreen(
    viewModel: PurchasesScreenViewModel,
    onSelectOrder: (Order) -> Unit,
    onLoginRequest: (String?) -> Unit,
    onExit: () -> Unit
) {
    // Reading uiState through the delegate makes this composable recompose whenever the view model
    // publishes a new state.
    val uiState by viewModel.collectState()
    // This scope belongs to the composition, so any snackbar coroutine started from it is
    // cancelled when the screen leaves.
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val topAppBarState = rememberTopAppBarState()
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(topAppBarState)

    viewModel.collectEvents { event ->
        when (event) {
            is PurchasesScreenEvent.ShowMessage -> {
                // showSnackbar suspends until the snackbar is dismissed, so each message gets its
                // own coroutine. SnackbarHostState shows messages one at a time, so later messages
                // wait their turn.
                coroutineScope.launch {
                    snackbarHostState.showSnackbar(event.message)
                }
            }

            is PurchasesScreenEvent.RequestLogin -> {
                // The message may be null; it is forwarded unchanged to the caller.
                onLoginRequest(event.message)
            }
        }
    }

    // Built from the same scrollBehavior as the TopAppBar, so the list and the bar react to the
    // same scroll.
    val listState = rememberNestedListState(scrollBehavior)

    // The Unit key runs this once on entry, not on recomposition. If orders are still empty at
    // that moment, no scroll happens later when they arrive.
    LaunchedEffect(Unit) {
        // Прокрутим к началу, если список не пуст
        // при первом показе экрана
        if (uiState.orders.isNotEmpty()) {
            listState.animateScrollToItem(0)
        }
    }

    // The nestedScroll modifier feeds list scroll deltas into scrollBehavior, which lets the
    // pinned bar change its appearance on scroll.
    Scaffold(
        modifier = Modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection)
            .padding(WindowInsets.ime.asPaddingValues()),
        topBar = {
            Column {
                // The bar and the indicator sit in a Column, so the progress bar appears directly
                // below the app bar.
                TopAppBar(
                    title = { PurchasesTitle() },
                    navigationIcon = { BackNavigationIcon(onExit) },
                    scrollBehavior = scrollBehavior
                )
                // Индикатор обмена данными под панелью
                AnimatedVisibility(visible = uiState.isTransferringData) {
                    PurchasesTransferIndicator()
                }
            }
        },
        snackbarHost = {
            SnackbarHost(snackbarHostState)
        }
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier.run {
                // innerPadding keeps the first rows below the top bar and the snackbar area.
                padding(innerPadding)
                .padding(WindowInsets.ime.asPaddingValues())
            },
            state = listState,
            contentPadding = PaddingValues(top = 4.dp, bottom = 48.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // Adds one list item per order in uiState.orders; an empty list shows no rows.
            purchaseOrderItems(uiState, onSelectOrder)
        }
    }
}

@Composable
private fun PurchasesTitle() {
    // maxLines 1 with an ellipsis stops a long translated title from wrapping inside the app bar.
    Text(
        text = stringTranslation(R.string.your_orders),
        style = MaterialTheme.typography.titleLarge,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1
    )
}

@Composable
private fun BackNavigationIcon(onExit: () -> Unit) {
    ExitButton(onExit)
}

@Composable
private fun PurchasesTransferIndicator() {
    // No progress value is given, so the bar is indeterminate and only signals that a transfer is
    // in progress.
    LinearProgressIndicator(
        modifier = Modifier.fillMaxWidth()
    )
}

/**
 * Items are keyed by orderIdKey, so each order needs a unique key. LazyColumn rejects duplicate
 * keys.
 */
private fun LazyListScope.purchaseOrderItems(
    state: PurchasesScreenState,
    onSelectOrder: (Order) -> Unit
) {
    // Each past order: its number, date and total, then the first pictures of its products.
    items(state.orders, key = orderIdKey) { order ->
        Column(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 4.dp)
                .clip(RoundedCornerShape(16.dp))
                .fillMaxWidth()
                .clickable(onClick = selectOrderAction(order, onSelectOrder))
                .padding(vertical = 8.dp)
        ) {
            Row(modifier = Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the text all the width the price doesn't need, which keeps the
                // price at the row's end.
                Text("\u2116 ${order.id}  ${order.timestamp}", modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                // The total adds up price times inCart, and a null price counts as 0. For example,
                // 2.5 × 2 plus null × 3 gives 5.0, and an order with no purchases gives 0.
                Price(price = order.purchases.map { (it.price ?: 0f) * it.inCart }.sum())
            }
            // A horizontal list nested inside each vertical item, with its content built by
            // PurchaseRow for this order.
            LazyRow(content = PurchaseRow(order))
        }
    }
}
