/*
 * Server reply with banners or an error; either field may be missing, so both are nullable.
 */
package ru.galvalia.shopping.data.remote.response

import com.squareup.moshi.Json
import ru.galvalia.shopping.data.remote.dto.BannerDto
import ru.galvalia.shopping.data.remote.enums.Error

data class BannerResponse(
    @Json(name = "error") val error: Error?,
    @Json(name = "banners") val banners: List<BannerDto>?
)
