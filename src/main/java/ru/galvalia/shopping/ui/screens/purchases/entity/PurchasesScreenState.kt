/*
 * Immutable purchases screen state: loaded orders, empty by default, plus a flag for data transfer
 * in progress.
 */
package ru.galvalia.shopping.ui.screens.purchases.entity

import androidx.compose.runtime.Immutable
import ru.galvalia.shopping.domain.models.Order
import ru.galvalia.shopping.ui.entity.ViewModelState

@Immutable
data class PurchasesScreenState(
    val orders: List<Order> = emptyList(),
    val isTransferringData: Boolean = false
) : ViewModelState
