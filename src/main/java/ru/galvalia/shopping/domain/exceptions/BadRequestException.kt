package ru.galvalia.shopping.domain.exceptions

/**
 * Occurs when client send an invalid request
 */
class BadRequestException : LocalizedException(
    en = "Failed to form request",
    ru = "Не удалось сформировать запрос",
    uk = "Не вдалося сформувати запит"
)
