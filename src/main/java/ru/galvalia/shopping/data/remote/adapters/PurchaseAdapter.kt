/*
 * Reads a purchase list that arrives either as a JSON array or as an object whose values are
 * purchases, and writes the list back out as a map keyed by id. The PurchaseList qualifier links
 * both directions to the same list type, and each nested purchase object is parsed by the injected
 * PurchaseDto adapter.
 */
package ru.galvalia.shopping.data.remote.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token.BEGIN_ARRAY
import com.squareup.moshi.JsonReader.Token.BEGIN_OBJECT
import com.squareup.moshi.JsonReader.Token.NAME
import com.squareup.moshi.ToJson
import javax.inject.Inject
import ru.galvalia.shopping.data.remote.annotations.PurchaseList
import ru.galvalia.shopping.data.remote.dto.PurchaseDto

class PurchaseAdapter @Inject constructor(
    private val purchaseAdapter: JsonAdapter<PurchaseDto>
) {
    // Purchases may come either as an array or as an object keyed by id; keys are skipped.
    @FromJson
    @PurchaseList
    fun listPurchases(reader: JsonReader): List<PurchaseDto> {
        val purchases = mutableListOf<PurchaseDto>()
        with(reader) {
            when (peek()) {
                BEGIN_ARRAY -> {
                    beginArray()
                    while (hasNext()) {
                        when (peek()) {
                            NAME -> skipName()
                            // nextSource() streams the whole nested object to the inner adapter
                            // and moves the reader past it; a null result is dropped rather than
                            // added.
                            BEGIN_OBJECT -> purchaseAdapter.fromJson(nextSource())?.also { purchases.add(it) }
                            else -> skipValue()
                        }
                    }
                    endArray()
                }
                BEGIN_OBJECT -> {
                    beginObject()
                    while (hasNext()) {
                        when (peek()) {
                            // Object keys are discarded and only the values are kept, so
                            // {"7":{...},"9":{...}} yields two purchases in reader order.
                            NAME -> skipName()
                            BEGIN_OBJECT -> purchaseAdapter.fromJson(nextSource())?.also { purchases.add(it) }
                            else -> skipValue()
                        }
                    }
                    endObject()
                }
                else -> skipValue()
            }
        }
        return purchases.toList()
    }

    // Serialized as an object keyed by purchase id.
    @ToJson
    fun mapPurchases(@PurchaseList list: List<PurchaseDto>): Map<String, PurchaseDto> {
        // Duplicate ids collapse: the last purchase with a given id wins.
        return list.associateBy { it.id.toString() }
    }
}
