package ru.galvalia.shopping.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table "stock", one row per id; stock is kept as text, not a number.
 */
@Entity(tableName = "stock")
data class StockEntity(
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "isAvailable") val isAvailable: Boolean,
    @ColumnInfo(name = "stock") val stock: String
)
