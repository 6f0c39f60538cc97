/*
 * A reusable no-argument callback that asks MainScreenViewModel to switch to its page's
 * destination.
 */
package ru.galvalia.shopping.ui.screens.main

import ru.galvalia.shopping.ui.screens.main.entity.MainScreenNavigation

class ChangePageAction(
    private val viewModel: MainScreenViewModel,
    private val page: MainScreenNavigation
) : () -> Unit {
    override fun invoke() {
        viewModel.changePage(page.destination)
    }
}
