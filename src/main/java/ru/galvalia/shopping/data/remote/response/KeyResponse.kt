package ru.galvalia.shopping.data.remote.response

import com.squareup.moshi.Json
import ru.galvalia.shopping.data.remote.enums.Error

/**
 * One-time key that the next login or update request is made with.
 */
data class KeyResponse(
    @Json(name = "error") val error: Error?,
    @Json(name = "key") val key: String?
)
