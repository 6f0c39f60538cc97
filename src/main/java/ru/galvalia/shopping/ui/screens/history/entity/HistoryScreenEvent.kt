package ru.galvalia.shopping.ui.screens.history.entity

import ru.galvalia.shopping.ui.entity.ViewModelEvent

/**
 * One-off events sent from the history view model to the screen. The products are identified by an
 * Int id.
 */
sealed interface HistoryScreenEvent : ViewModelEvent {
    /**
     * Уведомить пользователя
     * @param message сообщение
     */
    data class ShowMessage(val message: String) : HistoryScreenEvent
    /**
     * Запросить авторизацию пользователя
     * @param message сообщение
     */
    data class RequestLogin(val message: String? = null) : HistoryScreenEvent
    /**
     * Открыть корзину
     * @param productId идентификатор товара
     */
    data class OpenCart(val productId: Int) : HistoryScreenEvent
    /**
     * Показать товар
     * @param id идентификатор товара
     */
    data class ShowProduct(val id: Int) : HistoryScreenEvent
}
