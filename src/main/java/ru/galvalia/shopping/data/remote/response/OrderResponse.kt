/*
 * Reply with the user's orders and the id of the current order; the orders are read under the
 * OrderList qualifier, and every field may be null.
 */
package ru.galvalia.shopping.data.remote.response

import com.squareup.moshi.Json
import ru.galvalia.shopping.data.remote.annotations.OrderList
import ru.galvalia.shopping.data.remote.dto.OrderDto
import ru.galvalia.shopping.data.remote.enums.Error

data class OrderResponse(
    @Json(name = "error") val error: Error?,
    @Json(name = "current") val currentOrderId: Int?,
    @OrderList @Json(name = "orders") val orders: List<OrderDto>?
)
