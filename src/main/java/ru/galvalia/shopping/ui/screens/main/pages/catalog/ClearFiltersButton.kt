/*
 * Renders the reset text button for the catalog filters. Each click runs a ClearFiltersAction,
 * which asks the view model to clear them.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

internal class ClearFiltersButton(
    private val viewModel: CatalogPageViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        TextButton(
                onClick = ClearFiltersAction(viewModel),
                content = CatalogPageSingletons.resetLabel
        )
    }
}
