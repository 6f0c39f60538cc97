package ru.galvalia.shopping.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table "purchase", keyed by id; price is nullable, so a row may carry no price.
 */
@Entity(tableName = "purchase")
data class PurchaseEntity(
    @PrimaryKey val id: Int,
    @ColumnInfo(name = "orderId") val orderId: Int,
    @ColumnInfo(name = "amount") val amount: Int,
    @ColumnInfo(name = "price") val price: Float?
)
