/*
 * Reply to a StockRequest: stock entries and prices as two separate lists, plus an error; any of
 * the three may be null.
 */
package ru.galvalia.shopping.data.remote.response

import com.squareup.moshi.Json
import ru.galvalia.shopping.data.remote.dto.PriceDto
import ru.galvalia.shopping.data.remote.dto.StockDto
import ru.galvalia.shopping.data.remote.enums.Error

data class StockResponse(
    @Json(name = "error") val error: Error?,
    @Json(name = "stocks") val stocks: List<StockDto>?,
    @Json(name = "prices") val prices: List<PriceDto>?
)
