/*
 * Converts orders between layers: a network OrderDto becomes a stored OrderEntity, and a stored
 * entity plus its products becomes a domain Order.
 */
package ru.galvalia.shopping.data.mapper

import ru.galvalia.shopping.data.local.entities.OrderEntity
import ru.galvalia.shopping.data.remote.dto.OrderDto
import ru.galvalia.shopping.domain.models.Order
import ru.galvalia.shopping.domain.models.Product

fun OrderDto.toOrderEntity(): OrderEntity {
    return OrderEntity(
        id = id,
        timestamp = timestamp,
        status = status,
        comment = comment
    )
}

/**
 * The entity holds no products, so the caller loads them separately and passes them in as the
 * order's purchases.
 */
fun OrderEntity.toOrder(products: List<Product>): Order {
    return Order(
        id = id,
        timestamp = timestamp,
        status = status,
        purchases = products,
        comment = comment
    )
}
