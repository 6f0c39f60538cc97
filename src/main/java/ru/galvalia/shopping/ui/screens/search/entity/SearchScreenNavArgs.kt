/*
 * Navigation argument for opening the search screen; the query defaults to null when omitted.
 */
package ru.galvalia.shopping.ui.screens.search.entity

data class SearchScreenNavArgs(
    val query: String? = null
)
