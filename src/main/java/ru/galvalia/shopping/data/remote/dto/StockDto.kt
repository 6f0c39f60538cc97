/*
 * Moshi maps the JSON keys id, ost and ostinfo onto an item's id, availability flag and stock
 * text.
 */
package ru.galvalia.shopping.data.remote.dto

import com.squareup.moshi.Json
import ru.galvalia.shopping.data.remote.annotations.StringValue

data class StockDto(
    @StringValue @Json(name = "id") val id: Int,
    @StringValue @Json(name = "ost") val isAvailable: Boolean,
    @Json(name = "ostinfo") val stock: String
)
