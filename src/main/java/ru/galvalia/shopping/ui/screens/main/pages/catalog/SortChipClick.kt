/*
 * A click-handler object for the sort chip that hands the main view model a bottom sheet built
 * from the current page state.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog

import androidx.compose.runtime.State
import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel
import ru.galvalia.shopping.ui.screens.main.pages.catalog.components.SortModeBottomSheet
import ru.galvalia.shopping.ui.screens.main.pages.catalog.entity.CatalogPageState

/**
 * Opens the sort modes in a bottom sheet; Relevance is offered only for a search.
 */
internal class SortChipClick(
    private val mainViewModel: MainScreenViewModel,
    private val state: State<CatalogPageState>,
    private val viewModel: CatalogPageViewModel
) : () -> Unit {
    override fun invoke() {
        mainViewModel.onSetBottomSheet {
            // The mode and query are read from state when the sheet composes. A null, empty or
            // blank query hides Relevance, and choosing a mode goes straight to the page view
            // model.
            SortModeBottomSheet(
                onOptionSelected = viewModel::onSelectSortMode,
                onDismissRequest = ClearBottomSheet(mainViewModel),
                currentMode = state.value.sortMode,
                showRelevanceMode = !state.value.query.isNullOrBlank()
            )
        }
    }
}
