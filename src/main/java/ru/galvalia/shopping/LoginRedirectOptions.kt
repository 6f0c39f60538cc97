/*
 * A navigation-options lambda whose only effect is to enable launchSingleTop on the builder.
 */
package ru.galvalia.shopping

import androidx.navigation.NavOptionsBuilder

object LoginRedirectOptions : (NavOptionsBuilder) -> Unit {

    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }

}
