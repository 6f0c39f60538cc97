/*
 * Holds the history screen's product list, empty by default, and a flag for ongoing data transfer.
 */
package ru.galvalia.shopping.ui.screens.history.entity

import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.ui.entity.ViewModelState

data class HistoryScreenState(
    val productHistory: List<Product> = listOf(),
    val isTransferringData: Boolean = false
) : ViewModelState
