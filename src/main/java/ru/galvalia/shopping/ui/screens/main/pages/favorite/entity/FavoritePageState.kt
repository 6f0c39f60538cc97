/*
 * Holds the favorite page's UI state, which defaults to an empty product list with no data
 * transfer in progress.
 */
package ru.galvalia.shopping.ui.screens.main.pages.favorite.entity

import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.ui.entity.ViewModelState

data class FavoritePageState(
    val products: List<Product> = listOf(),
    val isTransferringData: Boolean = false
) : ViewModelState
