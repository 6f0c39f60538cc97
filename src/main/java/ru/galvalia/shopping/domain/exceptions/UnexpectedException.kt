package ru.galvalia.shopping.domain.exceptions

/**
 * Occures when an unexpected error detected
 */
class UnexpectedException : LocalizedException(
    en = "An unexpected error occurred",
    ru = "Произошла непредвиденная ошибка",
    uk = "Сталася неочікувана помилка"
)
