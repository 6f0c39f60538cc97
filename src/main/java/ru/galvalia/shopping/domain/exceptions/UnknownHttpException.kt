package ru.galvalia.shopping.domain.exceptions

/**
 * Used to designate HTTP error codes other than 400 and 500
 */
class UnknownHttpException : LocalizedException(
    en = "Server communication error",
    ru = "Ошибка обмена данными с сервером",
    uk = "Помилка обміну даними із сервером"
)
