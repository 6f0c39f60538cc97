/*
 * A no-argument callback that navigates up one destination on the given navigation controller.
 */
package ru.galvalia.shopping

import androidx.navigation.NavHostController

internal class SettingsNavigateUp(
    private val screenController: NavHostController
) : () -> Unit {
    override fun invoke() {
        screenController.navigateUp()
    }

}
