/*
 * Immutable product record that holds catalogue data plus per-user cart, favourite and selection
 * state, with a default for every field.
 */
package ru.galvalia.shopping.domain.models

import java.util.UUID

data class Product(
    val isAvailable: Boolean = false,
    val stock: String? = null,
    val order: Int = -1,
    val id: Int = UUID.randomUUID().hashCode(),
    val parentId: Int = -1,
    val title: String = "",
    val titleShort: String = "",
    val price: Float? = null,
    val imageUrl: String = "",
    val thumbUrl: String = "",
    val code: String = "",
    val vendorCode: String = "",
    val barcode: String = "",
    val properties: String = "",
    val keywords: String = "",
    val size: String = "",
    val inCart: Int = 0,
    val isFavorite: Boolean = false,
    val isSelected: Boolean = false
)
