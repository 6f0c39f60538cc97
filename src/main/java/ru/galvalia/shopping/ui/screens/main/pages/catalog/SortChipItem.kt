package ru.galvalia.shopping.ui.screens.main.pages.catalog

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.FilterChip
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel
import ru.galvalia.shopping.ui.screens.main.pages.catalog.entity.CatalogPageState

/**
 * Always rendered as selected, so the chip shows its active styling whatever the state holds;
 * tapping it runs SortChipClick with both view models and the shared page state.
 */
internal class SortChipItem(
        private val mainViewModel: MainScreenViewModel,
        private val state: State<CatalogPageState>,
        private val viewModel: CatalogPageViewModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Icons come from shared composable singletons, so their content is not rebuilt per item;
        // horizontal padding of 4.dp spaces chips in the row.
        FilterChip(
                onClick = SortChipClick(mainViewModel, state, viewModel),
                label = SortChipLabel(state),
                selected = true,
                leadingIcon = CatalogPageSingletons.sortIcon,
                trailingIcon = CatalogPageSingletons.dropDownIcon,
                modifier = Modifier.padding(horizontal = 4.dp)
        )
    }
}
