package ru.galvalia.shopping.data.local.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is assigned by SQLite when inserted as 0.
 */
@Entity
data class OrderEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val timestamp: String,
    val status: String,
    val comment: String
)
