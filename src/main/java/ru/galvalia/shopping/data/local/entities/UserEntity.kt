/*
 * Room table "user" holds accounts keyed by a text id, each with a name, email, two flags, two
 * Long times and an order id.
 */
package ru.galvalia.shopping.data.local.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The id column takes its name from the property; each other column is named by an annotation that
 * matches its property.
 */
@Entity(tableName = "user")
data class UserEntity(
    @PrimaryKey val id: String,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "email") val email: String,
    @ColumnInfo(name = "isActive") val isActive: Boolean,
    @ColumnInfo(name = "isSaved") val isSaved: Boolean,
    @ColumnInfo(name = "lastUsed") val lastUsed: Long,
    @ColumnInfo(name = "lastUpdate") val lastUpdate: Long,
    @ColumnInfo(name = "orderId") val orderId: Int
)
