/*
 * Callback that opens search after popping back to main, so several search entries do not pile up.
 */
package ru.galvalia.shopping

import androidx.navigation.NavHostController

class NavigateToSearch(private val screenController: NavHostController) : () -> Unit {
    override fun invoke() {
        screenController.navigate("search", SearchNavOptions)
    }
}
