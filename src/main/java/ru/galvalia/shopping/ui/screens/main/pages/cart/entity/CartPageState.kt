/*
 * Compose-stable cart page state: the products in the cart plus two flags, with defaults giving an
 * empty cart and both flags false.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart.entity

import androidx.compose.runtime.Stable
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.ui.entity.ViewModelState

@Stable
data class CartPageState(
    val purchases: List<Product> = emptyList(),
    val isTransferringData: Boolean = false,
    val countUnique: Boolean = false,
) : ViewModelState
