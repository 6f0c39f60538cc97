/*
 * Reads @ProductList data in the same two shapes, either an array of product objects or an object
 * of products under any keys. Each object is parsed by the injected ProductDto adapter, and
 * non-object entries are skipped. The result is null when nothing was parsed. When writing, the
 * list becomes an object keyed by each product's id string.
 */
package ru.galvalia.shopping.data.remote.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.ToJson
import javax.inject.Inject
import ru.galvalia.shopping.data.remote.annotations.ProductList
import ru.galvalia.shopping.data.remote.dto.ProductDto

/**
 * The delegate adapter parses single products, and this class only unwraps the surrounding array
 * or object.
 */
class ProductAdapter @Inject constructor(
    private val productAdapter: JsonAdapter<ProductDto>
) {

    @FromJson
    @ProductList
    fun listProducts(reader: JsonReader): List<ProductDto>? {
        val list = mutableListOf<ProductDto>()
        val readProducts: () -> Unit = {
            while (reader.hasNext()) {
                when (reader.peek()) {
                    JsonReader.Token.NAME -> reader.skipName()
                    // The nested object is read in full from nextSource, so the outer reader
                    // continues at the next entry. A null product is skipped.
                    JsonReader.Token.BEGIN_OBJECT -> productAdapter.fromJson(reader.nextSource())
                        ?.let { list.add(it) }
                    else -> reader.skipValue()
                }
            }
        }
        when (reader.peek()) {
            JsonReader.Token.BEGIN_ARRAY -> {
                reader.beginArray()
                readProducts()
                reader.endArray()
            }
            JsonReader.Token.BEGIN_OBJECT -> {
                reader.beginObject()
                readProducts()
                reader.endObject()
            }
            else -> reader.skipValue()
        }
        // An empty or fully skipped container returns null.
        return if (list.isNotEmpty()) list.toList() else null
    }

    /**
     * For products [id 3, id 4] the output is {"3": ..., "4": ...}. If two products share an id,
     * the later one replaces the earlier.
     */
    @ToJson
    fun mapProducts(@ProductList list: List<ProductDto>?): Map<String, ProductDto>? = list?.associateBy { it.id.toString() }
}
