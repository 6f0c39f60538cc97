/*
 * Room entity that marks a product as a favorite within a named group; the same product can sit in
 * several groups.
 */
package ru.galvalia.shopping.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "favorites", primaryKeys = ["product_id", "group"])
data class FavoriteEntity(
    @ColumnInfo(name = "product_id") val id: Int,
    val group: String
)
