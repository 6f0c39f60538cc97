/*
 * Moshi model of one purchase line with id, amount, price and sum, plus optional order references.
 */
package ru.galvalia.shopping.data.remote.dto

import com.squareup.moshi.Json
import ru.galvalia.shopping.data.remote.annotations.StringNullValue
import ru.galvalia.shopping.data.remote.annotations.StringValue

/**
 * orderId and orderHash default to null, so JSON without the z or d key still decodes, while the
 * other four fields have no defaults.
 */
data class PurchaseDto(
    @StringValue @Json(name = "t") val id: Int,
    @StringValue @Json(name = "k") val amount: Int,
    @StringValue @Json(name = "c") val price: Float,
    @StringValue @Json(name = "s") val sum: Float,
    @StringNullValue @Json(name = "z") val orderId: Int? = null,
    @Json(name = "d") val orderHash: String? = null
)
