/*
 * Reads integer IDs that the server sends either as a JSON array or as an object whose values are
 * the IDs. Both readers apply only to List<Int> values marked with @ListObject. Writing turns the
 * list into one string, not an array.
 */
package ru.galvalia.shopping.data.remote.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import ru.galvalia.shopping.data.remote.annotations.ListObject

class ListAdapter {

    @FromJson
    @ListObject
    fun mapIDs(reader: JsonReader): List<Int>? {
        val list = mutableListOf<Int>()
        // Object keys are thrown away. Quoted numbers go through toInt, so text that is not
        // numeric throws NumberFormatException. Nested or null values are skipped.
        val readIds: () -> Unit = {
            while (reader.hasNext()) {
                when (reader.peek()) {
                    JsonReader.Token.NAME -> reader.skipName()
                    JsonReader.Token.STRING -> list.add(reader.nextString().toInt())
                    JsonReader.Token.NUMBER -> list.add(reader.nextInt())
                    else -> reader.skipValue()
                }
            }
        }
        // Any other top-level token, such as null or a scalar, is skipped, and the result is null.
        when (reader.peek()) {
            JsonReader.Token.BEGIN_ARRAY -> {
                reader.beginArray()
                readIds()
                reader.endArray()
            }
            JsonReader.Token.BEGIN_OBJECT -> {
                reader.beginObject()
                readIds()
                reader.endObject()
            }
            else -> reader.skipValue()
        }
        // An empty container also gives null, so [] and {} both come back as null.
        return if (list.isNotEmpty()) list.toList() else null
    }

    /**
     * joinToString uses ", " as the separator, so [1, 2, 3] becomes "1, 2, 3".
     */
    @ToJson
    fun mapIDs(@ListObject list: List<Int>?): String? = list?.joinToString()
}
