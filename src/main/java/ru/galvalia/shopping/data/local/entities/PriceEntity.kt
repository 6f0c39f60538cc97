package ru.galvalia.shopping.data.local.entities

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is the product id; price may be null when unknown.
 */
@Entity
data class PriceEntity(
    @PrimaryKey val id: Int,
    val price: Float?
)
