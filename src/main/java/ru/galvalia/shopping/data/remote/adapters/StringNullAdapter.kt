/*
 * Converts between values sent as JSON strings and nullable booleans or numbers under the
 * StringNullValue qualifier. Each reader parses the string and yields null when it does not parse,
 * and each writer turns the value back into a string.
 */
package ru.galvalia.shopping.data.remote.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import ru.galvalia.shopping.data.remote.annotations.StringNullValue

class StringNullAdapter {
    /**
     * Only an integer string of 1 gives true; any other integer gives false, and non-integers give
     * null, so "2" gives false and "yes" gives null.
     */
    @FromJson @StringNullValue
    fun strToBool(str: String): Boolean? = str.toIntOrNull()?.let { it == 1 }

    @ToJson
    fun boolToStr(@StringNullValue bool: Boolean?): String =  bool?.let { if (it) "1" else "0"} ?: "null"

    @FromJson @StringNullValue
    fun toDouble(value: String): Double? = value.toDoubleOrNull()

    @ToJson
    fun doubleToStr(@StringNullValue d: Double?): String =  d.toString()

    @FromJson @StringNullValue
    fun strToFloat(value: String): Float? = value.toFloatOrNull()

    @ToJson
    fun floatToStr(@StringNullValue f: Float?): String =  f.toString()

    @FromJson @StringNullValue
    fun toLong(value: String): Long? = value.toLongOrNull()

    @ToJson
    fun longToStr(@StringNullValue l: Long?): String =  l.toString()

    @FromJson @StringNullValue
    fun toInt(value: String): Int? = value.toIntOrNull()

    @ToJson
    fun intToStr(@StringNullValue integer: Int?): String =  integer.toString()

    @FromJson @StringNullValue
    fun toShort(value: String): Short? = value.toShortOrNull()

    @ToJson
    fun shortToStr(@StringNullValue s: Short?): String =  s.toString()
}
