/*
 * Immutable search entry in which only the title and timestamp are required, and the product,
 * category and query may be null.
 */
package ru.galvalia.shopping.domain.models

data class Search(
    val productId: Int? = null,
    val categoryId: Int? = null,
    val query: String? = null,
    val title: String,
    val timestamp: Long
)
