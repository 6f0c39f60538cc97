package ru.galvalia.shopping.data.remote.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import ru.galvalia.shopping.data.remote.annotations.StringValue

/**
 * Numbers and flags that the server sends as strings; unlike StringNullAdapter, text that does
 * not parse fails the whole parse. A flag is true only for "1".
 */
class StringAdapter {
    /**
     * A value outside the Int range, such as "3000000000", throws and fails the parse.
     */
    @FromJson @StringValue
    fun strToInt(value: String): Int = value.toInt()

    @ToJson
    fun intToStr(@StringValue value: Int): String = value.toString()

    @FromJson @StringValue
    fun strToFloat(value: String): Float = value.toFloat()

    @ToJson
    fun floatToStr(@StringValue value: Float): String = value.toString()

    /**
     * Any other number, such as "2", reads as false, and text that is not a number throws.
     */
    @FromJson @StringValue
    fun strToBool(value: String): Boolean = value.toInt() == 1

    @ToJson
    fun boolToStr(@StringValue value: Boolean): String = if (value) "1" else "0"
}
