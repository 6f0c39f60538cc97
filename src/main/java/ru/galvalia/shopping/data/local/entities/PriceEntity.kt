/*
 * Room entity that holds at most one price per product id; the price may be null, which is stored
 * as SQL NULL.
 */
package ru.galvalia.shopping.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "prices")
data class PriceEntity(
    @PrimaryKey @ColumnInfo(name = "product_id") val id: Int,
    @ColumnInfo(name = "product_price") val price: Float?
)
