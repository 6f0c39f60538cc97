/*
 * Fills the top app bar's action row from the search state. With an empty query it shows the
 * scanner button, animated in and out by showScanner. With any text it shows a clear button that
 * empties the query through the view model.
 */
package ru.galvalia.shopping.ui.screens.search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import ru.galvalia.shopping.ui.screens.search.entity.SearchScreenState

internal class TopAppBarActions(
    private val state: State<SearchScreenState>,
    private val viewModel: SearchScreenViewModel,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Scanner button while the query is empty, clear button otherwise
        if (state.value.query.isEmpty()) {
            // AnimatedVisibility runs in the given RowScope, and its content receives an
            // AnimatedVisibilityScope that is passed on as this. For example, query "" with
            // showScanner false hides the scanner button.
            scope.AnimatedVisibility(
                visible = state.value.showScanner,
                content = { ScannerIconContent(viewModel)(this) },
            )
        } else {
            // Tapping clear sends "" to onQueryChanged; once the state's query is empty, the next
            // recomposition takes the scanner branch.
            IconButton(
                onClick = ClearQueryCallback(viewModel)
            ) {
                Icon(imageVector = Icons.Default.Clear, contentDescription = null)
            }
        }
    }
}
