/*
 * Single-top options: if the target route is already on top, navigation reuses it instead of
 * stacking another copy.
 */
package ru.galvalia.shopping

import androidx.navigation.NavOptionsBuilder

object MainNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.launchSingleTop = true
    }
}
