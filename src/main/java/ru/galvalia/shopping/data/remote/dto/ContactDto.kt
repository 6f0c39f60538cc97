/*
 * Moshi model of a contact entry; the JSON keys name and text become type and data.
 */
package ru.galvalia.shopping.data.remote.dto

import com.squareup.moshi.Json

data class ContactDto(
    @Json(name = "name") val type: String,
    @Json(name = "title") val title: String,
    @Json(name = "text") val data: String
)
