/*
 * Immutable main-screen state whose defaults describe a not-loading screen with an
 * empty-constructed Order, countUnique false and no user.
 */
package ru.galvalia.shopping.ui.screens.main.entity

import ru.galvalia.shopping.domain.models.Order
import ru.galvalia.shopping.domain.models.User
import ru.galvalia.shopping.ui.entity.ViewModelState

data class MainScreenState(
    val isLoading: Boolean = false,
    val order: Order = Order(),
    val countUnique: Boolean = false,
    val user: User? = null
) : ViewModelState
