package ru.galvalia.shopping.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table "stocks", one row per id; stock is kept as text, not a number.
 */
@Entity(tableName = "stocks")
data class StockEntity(
    @PrimaryKey @ColumnInfo(name = "product_id") val id: Int,
    @ColumnInfo(name = "product_is_available") val isAvailable: Boolean,
    @ColumnInfo(name = "product_stock_info") val stock: String
)
