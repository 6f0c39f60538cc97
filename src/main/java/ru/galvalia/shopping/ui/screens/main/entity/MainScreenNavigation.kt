/*
 * Defines the fixed set of five main-screen tabs. Each tab pairs a destination string and a label
 * string resource with two drawable resources: one for the selected state and one for the default
 * state.
 */
package ru.galvalia.shopping.ui.screens.main.entity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.galvalia.shopping.R

/**
 * Because the class is sealed, the five objects below are its only values, so a when over them can
 * be exhaustive without an else branch.
 */
sealed class MainScreenNavigation(
    val destination: String,
    @StringRes val label: Int,
    @DrawableRes val selectedIcon: Int,
    @DrawableRes val defaultIcon: Int,
) {
    object Home : MainScreenNavigation(
        "home", R.string.home,
        R.drawable.ic_home_filled, R.drawable.ic_home_outline
    )

    object Catalog : MainScreenNavigation(
        "catalog", R.string.catalog,
        R.drawable.ic_catalog_filled, R.drawable.ic_catalog_outline
    )

    object Cart : MainScreenNavigation(
        "cart", R.string.cart,
        R.drawable.ic_cart_filled, R.drawable.ic_cart_outline
    )

    object Favorite : MainScreenNavigation(
        "favorite", R.string.favorite,
        R.drawable.ic_favorite_filled, R.drawable.ic_favorite_outline
    )

    object More : MainScreenNavigation(
        "more", R.string.more,
        R.drawable.ic_more_filled, R.drawable.ic_more_outline
    )
}
