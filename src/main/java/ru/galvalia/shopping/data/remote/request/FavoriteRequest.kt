/*
 * Favourites request body: prc defaults to I, mod carries a FavoriteOptions action that defaults
 * to Get, and ids optionally lists item ids, null by default.
 */
package ru.galvalia.shopping.data.remote.request

import com.squareup.moshi.Json
import ru.galvalia.shopping.data.remote.annotations.ListObject
import ru.galvalia.shopping.data.remote.enums.FavoriteOptions

data class FavoriteRequest(
    @Json(name = "id") val userId: String,
    @Json(name = "prc") private val type: String = "I",
    @Json(name = "mod") val options: FavoriteOptions = FavoriteOptions.Get,
    @Json(name = "ids") @ListObject val ids: List<Int>? = null
)
