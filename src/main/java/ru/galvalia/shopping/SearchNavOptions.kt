/*
 * Pops back to main, not inclusive, before pushing the target destination.
 */
package ru.galvalia.shopping

import androidx.navigation.NavOptionsBuilder

object SearchNavOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(navOptions: NavOptionsBuilder) {
        navOptions.popUpTo("main")
    }
}
