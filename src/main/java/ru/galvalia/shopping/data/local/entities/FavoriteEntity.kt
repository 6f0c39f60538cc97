package ru.galvalia.shopping.data.local.entities

import androidx.room.Entity

/**
 * Same id may repeat across groups; the pair is unique.
 */
@Entity(primaryKeys = ["id", "group"])
data class FavoriteEntity(
    val id: Int,
    val group: String
)
