/*
 * Translates between the server's string codes and the app's enums for Moshi. Status and error
 * values are read from JSON strings, and order, favorite and misc options are written as
 * one-character codes. Input that is not recognised falls back to a default constant instead of
 * failing the parse.
 */
package ru.galvalia.shopping.data.remote.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import ru.galvalia.shopping.data.remote.enums.Error
import ru.galvalia.shopping.data.remote.enums.FavoriteOptions
import ru.galvalia.shopping.data.remote.enums.Misc
import ru.galvalia.shopping.data.remote.enums.OrderOptions
import ru.galvalia.shopping.data.remote.enums.Status

class EnumAdapter {

    /**
     * Only the exact string "ok" gives OK, so any other value, including "OK", is read as ERROR.
     */
    @FromJson
    fun toStatus(value: String): Status = if (value == "ok") Status.OK else Status.ERROR

    /**
     * Any code not listed, such as a misspelling, becomes Unknown.
     */
    @FromJson
    fun toError(value: String): Error = when (value) {
        "login-incorrect" -> Error.LoginIncorrect
        "login-need" -> Error.LoginNeed
        "login-error" -> Error.LoginError
        "chek-error" -> Error.CheckError
        "zakaz-empty" -> Error.OrderEmpty
        else -> Error.Unknown
    }

    @ToJson
    fun orderOptions(orderOptions: OrderOptions) = when (orderOptions) {
        OrderOptions.All -> "A"
        OrderOptions.Complete -> "Z"
        OrderOptions.Default -> "T"
        OrderOptions.History -> "L"
        OrderOptions.One -> "1"
    }

    @ToJson
    fun favoriteOptions(favoriteOptions: FavoriteOptions) = when (favoriteOptions) {
        FavoriteOptions.Add -> "S"
        FavoriteOptions.Get -> "G"
        FavoriteOptions.Remove -> "R"
    }

    /**
     * A null option is written as a null value rather than a code.
     */
    @ToJson
    fun misc(misc: Misc?): String? = misc?.let {
        when (it) {
            Misc.Groups -> "G"
        }
    }
}
