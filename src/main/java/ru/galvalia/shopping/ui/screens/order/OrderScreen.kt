package ru.galvalia.shopping.ui.screens.order

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import ru.galvalia.shopping.R
import ru.galvalia.shopping.domain.models.Order
import ru.galvalia.shopping.ui.components.Price
import ru.galvalia.shopping.ui.screens.order.components.ItemPurchase
import ru.galvalia.shopping.ui.screens.order.entity.OrderScreenEvent
import ru.galvalia.shopping.ui.theme.stringTranslation

/**
 * An order's lines and total with its comment. The current order can be commented and completed;
 * a past one is shown as it was sent.
 */
@Composable
fun OrderScreen(
    viewModel: OrderScreenViewModel,
    onServerError: (String?) -> Unit,
    onOrderConfirmed: (Order) -> Unit,
    onProductTap: (Int) -> Unit,
    onBack: () -> Unit,
) {
    val state = viewModel.collectState()
    val order = state.value.order
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    viewModel.collectEvents { event ->
        when (event) {
            is OrderScreenEvent.RequestLogin -> onServerError(event.message)
            is OrderScreenEvent.Proceed -> onOrderConfirmed(event.order)
            is OrderScreenEvent.ShowMessage -> scope.launch { snackbarHostState.showSnackbar(event.message) }
        }
    }
    Scaffold(
        topBar = {
            Column {
                TopAppBar(
                    title = { Text("\u2116 ${order.id}  ${order.timestamp}", maxLines = 1) },
                    navigationIcon = {
                        IconButton(onClick = onBack) {
                            Icon(painterResource(R.drawable.ic_arrow_back), stringTranslation(R.string.back))
                        }
                    }
                )
                AnimatedVisibility(visible = state.value.isLoading) {
                    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                }
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { innerPadding ->
        LazyColumn(modifier = Modifier.padding(innerPadding), contentPadding = PaddingValues(bottom = 32.dp)) {
            items(order.purchases, key = { it.id }) { purchase ->
                ItemPurchase(modifier = Modifier.padding(vertical = 4.dp), purchase = purchase) {
                    onProductTap(purchase.id)
                }
            }
            item {
                Column(modifier = Modifier.padding(16.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text(stringTranslation(R.string.price), modifier = Modifier.weight(1f))
                        Price(price = order.purchases.map { (it.price ?: 0f) * it.inCart }.sum())
                    }
                    OutlinedTextField(
                        value = order.comment,
                        onValueChange = viewModel::onCommentChanged,
                        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                        enabled = state.value.isOrderCurrent,
                        label = { Text(stringTranslation(R.string.comment)) }
                    )
                    if (state.value.isOrderCurrent) {
                        Button(
                            onClick = { viewModel.onCompleteOrder(order) },
                            modifier = Modifier.fillMaxWidth(),
                            enabled = order.purchases.isNotEmpty() && !state.value.isLoading
                        ) {
                            Text(stringTranslation(R.string.buy_now))
                        }
                    }
                }
            }
        }
    }
}
