package ru.galvalia.shopping.ui.screens.history

import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import ru.galvalia.shopping.ui.screens.history.entity.HistoryScreenEvent

/**
 * FlowCollector для событий истории покупок.
 *
 * Обрабатывает:
 * - [HistoryScreenEvent.RequestLogin] — запрос входа
 * - [HistoryScreenEvent.ShowMessage] — показ сообщения во Snackbar
 * - [HistoryScreenEvent.ShowProduct] — переход к карточке товара
 * - [HistoryScreenEvent.OpenCart] — открытие корзины с товаром
 *
 * @property onLoginRequest Callback для запроса входа
 * @property scope Корутин-скоуп для запуска suspend-функций
 * @property onShowProduct Callback для перехода к карточке товара
 * @property onOpenCart Callback для открытия корзины с товаром
 * @property snackbarHostState Состояние SnackBar для показа сообщений
 */
class HistoryScreenEventCollector(
    private val onLoginRequest: (String?) -> Unit,
    private val scope: CoroutineScope,
    private val onShowProduct: (productId: Int) -> Unit,
    private val onOpenCart: (productId: Int) -> Unit,
    private val snackbarHostState: SnackbarHostState
): FlowCollector<HistoryScreenEvent> {
    /**
     * Handlers run on the collecting coroutine, so every branch except the snackbar one returns
     * without suspending.
     */
    override suspend fun emit(event: HistoryScreenEvent) {
        when (event) {
            is HistoryScreenEvent.RequestLogin -> {
                // Only the event's message is passed on; showing the login prompt is left to the
                // caller.
                onLoginRequest(event.message)
            }
            is HistoryScreenEvent.ShowMessage -> {
                // showSnackbar suspends until the snackbar is dismissed; launching it separately
                // lets collection continue, so later events are not held back behind a visible
                // message.
                scope.launch {
                    snackbarHostState.showSnackbar(event.message)
                }
            }
            is HistoryScreenEvent.ShowProduct -> {
                onShowProduct(event.id)
            }
            is HistoryScreenEvent.OpenCart -> {
                onOpenCart(event.productId)
            }
            else -> {}
        }
    }
}
