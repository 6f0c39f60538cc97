/*
 * Moshi model pairing a product id with its price, both read under @StringValue.
 */
package ru.galvalia.shopping.data.remote.dto

import com.squareup.moshi.Json
import ru.galvalia.shopping.data.remote.annotations.StringValue

data class PriceDto(
    @StringValue @Json(name = "id") val id: Int,
    @StringValue @Json(name = "cena") val price: Float
)
