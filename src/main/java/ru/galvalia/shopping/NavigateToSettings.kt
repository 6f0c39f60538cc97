/*
 * Callback that pushes the settings route with default options, so repeated calls can stack
 * several entries.
 */
package ru.galvalia.shopping

import androidx.navigation.NavHostController

class NavigateToSettings(private val screenController: NavHostController) : () -> Unit {
    override fun invoke() {
        screenController.navigate("settings")
    }
}
