/*
 * Reply holding a product list, read under the ProductList qualifier, or an error; a null list
 * means the server sent none.
 */
package ru.galvalia.shopping.data.remote.response

import com.squareup.moshi.Json
import ru.galvalia.shopping.data.remote.annotations.ProductList
import ru.galvalia.shopping.data.remote.dto.ProductDto
import ru.galvalia.shopping.data.remote.enums.Error

data class ProductResponse(
    @Json(name = "error") val error: Error?,
    @ProductList @Json(name = "products") val products: List<ProductDto>?
)
