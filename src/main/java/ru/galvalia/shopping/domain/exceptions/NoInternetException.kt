package ru.galvalia.shopping.domain.exceptions

/**
 * Occurs when there is no internet connection to send an HTTP request
 */
class NoInternetException : LocalizedException(
    en = "Couldn't reach server. Check your Internet connection.",
    ru = "Не удалось связаться с сервером. Проверьте подключение к Интернету.",
    uk = "Не вдалося звʼязатися з сервером. Перевірте підключення до Інтернету."
)
