/*
 * Callback that asks the controller to navigate up from whatever destination is current.
 */
package ru.galvalia.shopping

import androidx.navigation.NavHostController

class NavigateUpFromProduct(private val screenController: NavHostController) : () -> Unit {
    override fun invoke() {
        screenController.navigateUp()
    }
}
