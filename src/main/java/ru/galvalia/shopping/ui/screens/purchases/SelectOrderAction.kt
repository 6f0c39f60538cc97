/*
 * Binds an order to a select callback as a no-argument action.
 */
package ru.galvalia.shopping.ui.screens.purchases

import ru.galvalia.shopping.domain.models.Order

fun selectOrderAction(order: Order, onSelectOrder: (Order) -> Unit): () -> Unit =
    { onSelectOrder(order) }
