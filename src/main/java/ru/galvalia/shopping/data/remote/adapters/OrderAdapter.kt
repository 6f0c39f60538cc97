/*
 * Reads @OrderList collections that arrive either as an array of order objects or as an object of
 * orders under arbitrary keys. Each nested object is passed to the injected OrderDto adapter, so
 * this class only walks the container. On output, the list becomes an object keyed by each order's
 * id.
 */
package ru.galvalia.shopping.data.remote.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import javax.inject.Inject
import ru.galvalia.shopping.data.remote.annotations.OrderList
import ru.galvalia.shopping.data.remote.dto.OrderDto

/**
 * The injected adapter parses each single order, and this class handles only the outer array or
 * object.
 */
class OrderAdapter @Inject constructor(
    private val orderAdapter: JsonAdapter<OrderDto>
) {

    @FromJson
    @OrderList
    fun listOrders(reader: JsonReader): List<OrderDto>? {
        val list = mutableListOf<OrderDto>()
        val readOrders: () -> Unit = {
            while (reader.hasNext()) {
                when (reader.peek()) {
                    JsonReader.Token.NAME -> reader.skipName()
                    // nextSource hands the whole nested object to the delegate and moves the outer
                    // reader past it. A null result is dropped.
                    JsonReader.Token.BEGIN_OBJECT -> orderAdapter.fromJson(reader.nextSource())
                        ?.let { list.add(it) }
                    else -> reader.skipValue()
                }
            }
        }
        when (reader.peek()) {
            JsonReader.Token.BEGIN_ARRAY -> {
                reader.beginArray()
                readOrders()
                reader.endArray()
            }
            JsonReader.Token.BEGIN_OBJECT -> {
                reader.beginObject()
                readOrders()
                reader.endObject()
            }
            else -> reader.skipValue()
        }
        // If no order was read, the result is null, not an empty list.
        return if (list.isNotEmpty()) list.toList() else null
    }

    /**
     * associateBy keeps the last order for a repeated id, so two orders with id 7 give a single
     * "7" entry.
     */
    @ToJson
    fun mapOrders(@OrderList list: List<OrderDto>?): Map<String, OrderDto>? = list?.associateBy { it.id.toString() }
}
