package ru.galvalia.shopping.data.remote.response

import com.squareup.moshi.Json
import ru.galvalia.shopping.data.remote.enums.Error

/**
 * The session id is the id that every later request is made with.
 */
data class LoginResponse(
    @Json(name = "error") val error: Error?,
    @Json(name = "id") val id: String?,
    @Json(name = "name") val name: String?
)
