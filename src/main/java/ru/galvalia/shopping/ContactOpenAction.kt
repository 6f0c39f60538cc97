/*
 * A no-argument callback that navigates the given controller to the contact route.
 */
package ru.galvalia.shopping

import androidx.navigation.NavHostController

class ContactOpenAction(
    private val screenController: NavHostController,
) : () -> Unit {

    override fun invoke() {
        screenController.navigate("contact")
    }

}
