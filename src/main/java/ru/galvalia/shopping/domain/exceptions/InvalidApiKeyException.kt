package ru.galvalia.shopping.domain.exceptions

/**
 * Occurs when the server reports a login error or that login is required
 */
class InvalidApiKeyException : LocalizedException(
    en = "Login required",
    ru = "Требуется вход",
    uk = "Потрібен вхід"
)
