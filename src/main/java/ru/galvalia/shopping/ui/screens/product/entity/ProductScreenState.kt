/*
 * Holds the product screen's state; every field has a default, so a bare ProductScreenState()
 * means no product and no loading.
 */
package ru.galvalia.shopping.ui.screens.product.entity

import ru.galvalia.shopping.domain.models.Category
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.ui.entity.ViewModelState

data class ProductScreenState (
    val product: Product? = null,
    val path: List<Category> = emptyList(),
    val properties: Map<Int, String> = emptyMap(),
    val stock: Map<Int, String> = emptyMap(),
    val isTransferringData: Boolean = false,
    val isLoading: Boolean = false,
): ViewModelState
