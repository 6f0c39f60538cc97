/*
 * Banner text, page and image URLs, and a nullable product id.
 */
package ru.galvalia.shopping.domain.models

data class Banner(
    val title: String,
    val pageURL: String,
    val imageURL: String,
    val productId: Int?,
)
