package ru.galvalia.shopping

import androidx.navigation.NavHostController

/**
 * Goes up one level from the current screen.
 */
class NavigateUpAction(private val screenController: NavHostController) : () -> Unit {
    override fun invoke() {
        screenController.navigateUp()
    }
}
