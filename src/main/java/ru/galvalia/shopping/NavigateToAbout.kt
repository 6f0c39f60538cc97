/*
 * Callback that pushes the about route with default options each time it is invoked.
 */
package ru.galvalia.shopping

import androidx.navigation.NavHostController

class NavigateToAbout(private val screenController: NavHostController) : () -> Unit {
    override fun invoke() {
        screenController.navigate("about")
    }
}
