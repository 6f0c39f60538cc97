/*
 * Room query result that embeds every ProductEntity column and adds cart count, availability,
 * stock, price and favorite columns.
 */
package ru.galvalia.shopping.data.local.relatives

import androidx.room.Embedded
import ru.galvalia.shopping.data.local.entities.ProductEntity

data class ProductContainer(
    @Embedded
    val productEntity: ProductEntity,

    val inCart: Int,
    val isAvailable: Boolean?,
    val stock: String?,
    val price: Float?,
    val favorite: Boolean
)
