/*
 * Commits the current query to viewModel.onQueryCommit when the keyboard's search action fires.
 */
package ru.galvalia.shopping.ui.screens.search

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.State
import ru.galvalia.shopping.ui.screens.search.entity.SearchScreenState

internal class QueryCommitAction(
    private val viewModel: SearchScreenViewModel,
    private val state: State<SearchScreenState>,
) : (KeyboardActionScope) -> Unit {
    /**
     * state.value is read when the key is pressed, so the latest query is committed rather than
     * one captured when this action was built.
     */
    override fun invoke(scope: KeyboardActionScope) {
        viewModel.onQueryCommit(state.value.query)
    }
}
