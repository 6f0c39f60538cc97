/*
 * A back callback that delegates to navigateUp and discards its Boolean result.
 */
package ru.galvalia.shopping

import androidx.navigation.NavHostController

class NavigateUpAction(
    private val screenController: NavHostController,
) : () -> Unit {

    override fun invoke() {
        screenController.navigateUp()
    }

}
