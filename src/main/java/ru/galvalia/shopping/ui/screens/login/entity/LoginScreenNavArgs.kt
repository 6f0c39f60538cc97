/*
 * Carries an optional message into the login screen; null means no message.
 */
package ru.galvalia.shopping.ui.screens.login.entity

data class LoginScreenNavArgs(
    val message: String? = null,
)
