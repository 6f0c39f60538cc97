/*
 * Moshi model of one catalogue entry, in which isCategory, id, order and parentId are typed
 * Boolean or Int yet carry @StringValue.
 */
package ru.galvalia.shopping.data.remote.dto

import com.squareup.moshi.Json
import ru.galvalia.shopping.data.remote.annotations.ImageLink
import ru.galvalia.shopping.data.remote.annotations.StringValue

data class ProductDto(
    @StringValue @Json(name = "grp") val isCategory: Boolean,
    @StringValue @Json(name = "id") val id: Int,
    @StringValue @Json(name = "sort") val order: Int,
    @StringValue @Json(name = "rod") val parentId: Int,
    @Json(name = "nazvpoln") val title: String,
    @Json(name = "nazv") val titleShort: String,
    @ImageLink @Json(name = "image_link") val imagePath: String,
    @Json(name = "art") val code: String?,
    @Json(name = "artpost") val vendorCode: String?,
    @Json(name = "shk") val barcode: String?,
    @Json(name = "desc") val properties: String,
    @Json(name = "keywords") val keywords: String,
    @Json(name = "razmer") val size: String
)
