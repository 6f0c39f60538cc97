/*
 * Single-top options: navigating to the route already on top adds no second copy.
 */
package ru.galvalia.shopping

import androidx.navigation.NavOptionsBuilder

object LoginNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.launchSingleTop = true
    }
}
