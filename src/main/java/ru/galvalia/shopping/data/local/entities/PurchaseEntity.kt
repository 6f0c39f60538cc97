package ru.galvalia.shopping.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * Room table "purchases", keyed by product and order, so one product can be in several orders; price is nullable, so a row may carry no price.
 */
@Entity(tableName = "purchases", primaryKeys = ["product_id", "order_id"])
data class PurchaseEntity(
    @ColumnInfo(name = "product_id") val id: Int,
    @ColumnInfo(name = "order_id") val orderId: Int,
    @ColumnInfo(name = "purchase_amount") val amount: Int,
    @ColumnInfo(name = "purchase_price") val price: Float?
)
