package ru.galvalia.shopping.domain.exceptions

/**
 * Occurs when client send incorrect email or password
 */
class InvalidCredentialsException : LocalizedException(
    en = "Invalid email or password",
    ru = "Неверный пользователь или пароль",
    uk = "Невірний користувач або пароль"
)
