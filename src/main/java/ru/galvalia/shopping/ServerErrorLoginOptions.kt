/*
 * The navigation options LoginErrorHandler uses when it opens login; their only effect is to turn
 * on launchSingleTop.
 */
package ru.galvalia.shopping

import androidx.navigation.NavOptionsBuilder

object ServerErrorLoginOptions : (NavOptionsBuilder) -> Unit {

    override fun invoke(builder: NavOptionsBuilder) {
        builder.launchSingleTop = true
    }

}
