/*
 * Immutable order record that groups the purchased products with the order's status, timestamp and
 * comment.
 */
package ru.galvalia.shopping.domain.models

data class Order(
    val id: Int = 0,
    val timestamp: String = "",
    val status: String = "",
    val purchases: List<Product> = emptyList(),
    val comment: String = ""
)
