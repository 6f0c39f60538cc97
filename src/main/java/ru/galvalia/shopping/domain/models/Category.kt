/*
 * Category record; defaults give a random-hash id and -1 for parentId and order.
 */
package ru.galvalia.shopping.domain.models

import java.util.UUID

data class Category(
    val id: Int = UUID.randomUUID().hashCode(),
    val parentId: Int = -1,
    val order: Int = -1,
    val title: String = "",
    val titleShort: String = "",
    val imageUrl: String = "",
    val thumbUrl: String = "",
)
