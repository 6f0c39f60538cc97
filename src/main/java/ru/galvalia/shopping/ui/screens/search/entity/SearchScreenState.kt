/*
 * Immutable UI state for the search screen: the query text, found products and categories,
 * parents, search history, and the scanner and loading flags.
 */
package ru.galvalia.shopping.ui.screens.search.entity

import androidx.compose.runtime.Immutable
import ru.galvalia.shopping.domain.models.Category
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.models.Search
import ru.galvalia.shopping.ui.entity.ViewModelState

/**
 * The defaults describe an empty, idle screen.
 */
@Immutable
data class SearchScreenState(
    val query: String = "",
    val products: List<Product> = emptyList(),
    val categories: List<Category> = emptyList(),
    val parents: List<Category> = emptyList(),
    val history: List<Search> = emptyList(),
    val showScanner: Boolean = false,
    val isLoading: Boolean = false
) : ViewModelState
