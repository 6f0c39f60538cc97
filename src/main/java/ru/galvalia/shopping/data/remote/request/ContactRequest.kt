/*
 * Contact request body: userId is written as id, while prc defaults to D and mod to G.
 */
package ru.galvalia.shopping.data.remote.request

import com.squareup.moshi.Json

data class ContactRequest(
    @Json(name = "id") val userId: String,
    @Json(name = "prc") private val type: String = "D",
    @Json(name = "mod") private val options: String = "G"
)
