package ru.galvalia.shopping.ui.screens.contact.entity

import ru.galvalia.shopping.ui.entity.ViewModelEvent

/**
 * События экрана "Контакты", которые отправляет ViewModel
 */
sealed interface ContactScreenEvent : ViewModelEvent {
    /** Обычное сообщение (Toast / Snackbar) */
    data class ShowMessage(val message: String) : ContactScreenEvent

    /** Попытка открыть ссылку на сайт */
    class OpenWebsite(val url: String) : ContactScreenEvent

    /** Попытка начать вызов на номер телефона */
    class OpenDial(val phone: String) : ContactScreenEvent

    /** Попытка запустить почтовый клиент */
    class OpenMail(val email: String) : ContactScreenEvent

    /** Попытка запустить клиент Telegram со ссылкой на канал */
    class OpenTelegram(val channel: String) : ContactScreenEvent

    /** Попытка открыть группу в VK */
    class OpenVK(val group: String) : ContactScreenEvent

    /** Попытка открыть карты для определения местоположения */
    data class OpenMap(
        val latitude: Double?,
        val longitude: Double?,
        val label: String?,
    ) : ContactScreenEvent

    /** Запрос: пройти авторизацию */
    data class RequestLogin(val message: String? = null) : ContactScreenEvent
}
