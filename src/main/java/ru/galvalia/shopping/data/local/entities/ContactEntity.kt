/*
 * Room entity for a contact whose three text fields together form the key.
 */
package ru.galvalia.shopping.data.local.entities

import androidx.room.Entity

@Entity(primaryKeys = ["type", "title", "data"])
data class ContactEntity(
    val type: String,
    val title: String,
    val data: String
)
