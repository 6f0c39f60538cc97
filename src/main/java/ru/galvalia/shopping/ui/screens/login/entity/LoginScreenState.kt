/*
 * Holds the login screen's UI state: field values, per-field errors, loading, password visibility,
 * a general error and the one-tap flag.
 */
package ru.galvalia.shopping.ui.screens.login.entity

import ru.galvalia.shopping.ui.entity.ViewModelState

data class LoginScreenState(
    val isLoading: Boolean = false,

    val email: String = "",
    val emailError: String? = null,

    val password: String = "",
    val passwordError: String? = null,
    val showPassword: Boolean = false,

    val error: String? = null,

    var oneTapEnabled: Boolean = false,
) : ViewModelState
