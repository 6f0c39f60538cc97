/*
 * Immutable home page snapshot whose defaults give no banners, no recent products, no user and a
 * hidden scanner, so a fresh instance works as the initial state.
 */
package ru.galvalia.shopping.ui.screens.main.pages.home.entity

import ru.galvalia.shopping.domain.models.Banner
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.models.User
import ru.galvalia.shopping.ui.entity.ViewModelState

data class HomePageState(
    val banners: List<Banner> = emptyList(),
    val recentProducts: List<Product> = emptyList(),
    val user: User? = null,
    val showScanner: Boolean = false,
) : ViewModelState
