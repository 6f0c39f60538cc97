/*
 * Order request body with prc defaulting to Z, where mod picks an OrderOptions mode, defaulting to
 * Default. The optional purchase (str), order (zakaz) and comment (com) stay null unless the
 * caller sets them.
 */
package ru.galvalia.shopping.data.remote.request

import com.squareup.moshi.Json
import ru.galvalia.shopping.data.remote.dto.OrderDto
import ru.galvalia.shopping.data.remote.dto.PurchaseDto
import ru.galvalia.shopping.data.remote.enums.OrderOptions

data class OrderRequest(
    @Json(name = "id") val userId: String,
    @Json(name = "prc") private val type: String = "Z",
    @Json(name = "mod") val options: OrderOptions = OrderOptions.Default,
    @Json(name = "str") val purchase: PurchaseDto? = null,
    @Json(name = "zakaz") val order: OrderDto? = null,
    @Json(name = "com") val comment: String? = null
)
