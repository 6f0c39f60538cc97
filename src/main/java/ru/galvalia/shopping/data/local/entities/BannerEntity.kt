/*
 * Room entity for a banner, keyed by title, page URL and image URL together; productId stays null
 * when the banner is not tied to a product.
 */
package ru.galvalia.shopping.data.local.entities

import androidx.room.Entity

@Entity(primaryKeys = ["title", "pageURL", "imageURL"])
data class BannerEntity(
    val title: String,
    val pageURL: String,
    val imageURL: String,
    val productId: Int? = null
)
