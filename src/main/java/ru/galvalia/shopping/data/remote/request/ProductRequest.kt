/*
 * Product request body with prc defaulting to T and mod to A. The optional ids list carries
 * product ids and defaults to null.
 */
package ru.galvalia.shopping.data.remote.request

import com.squareup.moshi.Json
import ru.galvalia.shopping.data.remote.annotations.ListObject

data class ProductRequest(
    @Json(name = "id") val userId: String,
    @Json(name = "prc") private val type: String = "T",
    @Json(name = "mod") private val options: String = "A",
    @Json(name = "ids") @ListObject val ids: List<Int>? = null
)
