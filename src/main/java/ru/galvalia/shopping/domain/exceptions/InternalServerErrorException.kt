package ru.galvalia.shopping.domain.exceptions

/**
 * Occurs when server encounters an error during processing the request
 */
class InternalServerErrorException : LocalizedException(
    en = "The server encountered an error. Please try again later.",
    ru = "На сервере произошла ошибка. Пожалуйста, попробуйте позже.",
    uk = "На сервері сталася помилка. Будь ласка, спробуйте пізніше."
)
