package ru.galvalia.shopping.domain.exceptions

/**
 * Occurs when server didn't respond fast enough
 */
class ResponseTimeoutException : LocalizedException(
    en = "Response timeout",
    ru = "Время ожидания ответа истекло",
    uk = "Превищено час очікування відповіді"
)
