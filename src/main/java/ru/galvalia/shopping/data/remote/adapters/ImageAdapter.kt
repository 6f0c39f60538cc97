package ru.galvalia.shopping.data.remote.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import ru.galvalia.shopping.data.remote.annotations.ImageLink

/**
 * Image links are paths on the site; the mappers append them to addresses that have no trailing
 * slash, so a path always starts with one.
 */
class ImageAdapter {
    /**
     * For example, "img/a.jpg" becomes "/img/a.jpg", and "/img/a.jpg" is kept as it is.
     */
    @FromJson @ImageLink
    fun fromJson(value: String): String = if (value.startsWith('/')) value else "/$value"

    @ToJson
    fun toJson(@ImageLink value: String): String = value
}
