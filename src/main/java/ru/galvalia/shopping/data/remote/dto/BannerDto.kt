/*
 * Moshi model of one banner; @Json renames the link, image and grp keys to other property names.
 */
package ru.galvalia.shopping.data.remote.dto

import com.squareup.moshi.Json
import ru.galvalia.shopping.data.remote.annotations.StringNullValue

data class BannerDto(
    @Json(name = "title") val title: String,
    @Json(name = "link") val pageURL: String,
    @Json(name = "image") val imageURL: String,
    @StringNullValue @Json(name = "grp") val productId: Int?
)
