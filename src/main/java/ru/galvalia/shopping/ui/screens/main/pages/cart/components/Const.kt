/*
 * Fixed English labels for a cart line's menu, nested by area so that call sites read
 * Const.Cart.Actions.DROP.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart.components

/**
 * Labels of a cart line's menu.
 */
object Const {
    object Cart {
        object Actions {
            const val DROP = "Remove from cart"
        }
    }

    object Favorites {
        const val ADD_FAVORITE = "Add to favorites"
        const val DEL_FAVORITE = "Remove from favorites"
    }
}
