/*
 * Moshi model of one order and its purchase lines, bound to short JSON keys through @Json.
 */
package ru.galvalia.shopping.data.remote.dto

import com.squareup.moshi.Json
import ru.galvalia.shopping.data.remote.annotations.PurchaseList
import ru.galvalia.shopping.data.remote.annotations.StringValue

data class OrderDto(
    @StringValue @Json(name = "id") val id: Int,
    @Json(name = "data") val timestamp: String,
    @Json(name = "stat") val status: String,
    @StringValue @Json(name = "kvo") val size: Int,
    @StringValue @Json(name = "sum") val value: Float,
    @PurchaseList @Json(name = "tab") val purchases: List<PurchaseDto>,
    @Json(name = "com") val comment: String
)
