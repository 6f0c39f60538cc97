/*
 * Banner request body: userId is written as id, while prc defaults to M and mod to G.
 */
package ru.galvalia.shopping.data.remote.request

import com.squareup.moshi.Json

data class BannerRequest(
    @Json(name = "id") val userId: String,
    @Json(name = "prc") private val type: String = "M",
    @Json(name = "mod") private val options: String = "G"
)
