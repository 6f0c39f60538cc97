/*
 * Holds one contact entry as three strings: type, title and data.
 */
package ru.galvalia.shopping.domain.models

data class Contact(
    val type: String,
    val title: String,
    val data: String,
)
