/*
 * Closes the main screen's bottom sheet by passing null as its content, undoing what
 * ShowPriceRangeSheet sets.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog

import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel

internal class ClearBottomSheet(
    private val mainViewModel: MainScreenViewModel
) : () -> Unit {
    override fun invoke() {
        mainViewModel.onSetBottomSheet(null)
    }
}
