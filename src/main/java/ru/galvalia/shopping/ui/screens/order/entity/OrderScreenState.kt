/*
 * Holds the order screen's state in an immutable data class whose defaults give an empty Order, no
 * loading and checkout set to true.
 */
package ru.galvalia.shopping.ui.screens.order.entity

import ru.galvalia.shopping.domain.models.Order
import ru.galvalia.shopping.ui.entity.ViewModelState

data class OrderScreenState(
    val order: Order = Order(),
    val isOrderCurrent: Boolean = false,
    val isLoading: Boolean = false,
    val countUnique: Boolean = false,
    val checkout: Boolean = true,
): ViewModelState
