/*
 * Before navigating, pops every destination above main and leaves main itself on the stack.
 */
package ru.galvalia.shopping

import androidx.navigation.NavOptionsBuilder

object ProductNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.popUpTo("main")
    }
}
