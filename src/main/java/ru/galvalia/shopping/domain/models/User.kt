/*
 * Immutable user record with active and saved flags, lastUsed and lastUpdate values and an order
 * id, with no defaults.
 */
package ru.galvalia.shopping.domain.models

data class User(
    val id: String,
    val name: String,
    val email: String,
    val isActive: Boolean,
    val isSaved: Boolean,
    val lastUsed: Long,
    val lastUpdate: Long,
    val orderId: Int
)
