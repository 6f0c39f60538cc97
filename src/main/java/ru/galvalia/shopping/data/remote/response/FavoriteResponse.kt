/*
 * Reply to a favorites call: an error, a status and the favorite product ids, each of which may be
 * missing; the ids are read under the ListObject qualifier.
 */
package ru.galvalia.shopping.data.remote.response

import com.squareup.moshi.Json
import ru.galvalia.shopping.data.remote.annotations.ListObject
import ru.galvalia.shopping.data.remote.enums.Error
import ru.galvalia.shopping.data.remote.enums.Status

data class FavoriteResponse(
    @Json(name = "error") val error: Error?,
    @Json(name = "status") val status: Status?,
    @ListObject @Json(name = "ids") val ids: List<Int>?
)
