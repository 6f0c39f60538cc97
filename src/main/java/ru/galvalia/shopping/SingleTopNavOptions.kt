/*
 * Sets launchSingleTop, so navigating to the destination already on top reuses it.
 */
package ru.galvalia.shopping

import androidx.navigation.NavOptionsBuilder

object SingleTopNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        options.launchSingleTop = true
    }
}
