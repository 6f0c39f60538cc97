/*
 * Request body for stock: the session id and product ids, with the prc and mod fields defaulting
 * to "O" and "A".
 */
package ru.galvalia.shopping.data.remote.request

import com.squareup.moshi.Json
import ru.galvalia.shopping.data.remote.annotations.ListObject

data class StockRequest(
    @Json(name = "id") val userId: String,
    @Json(name = "prc") private val type: String = "O",
    @Json(name = "mod") private val options: String = "A",
    @Json(name = "ids") @ListObject val ids: List<Int>
)
