/*
 * Renders the single-line search field. Its text comes from state.value.query, and each edit goes
 * through QueryChangeHandler to viewModel.onQueryChanged. The keyboard's Search key runs
 * QueryCommitAction, which sends the current query to viewModel.onQueryCommit.
 */
package ru.galvalia.shopping.ui.screens.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import ru.galvalia.shopping.ui.components.InputTextField
import ru.galvalia.shopping.ui.screens.search.entity.SearchScreenState

internal class SearchInputField(
    private val state: State<SearchScreenState>,
    private val viewModel: SearchScreenViewModel,
) {
    @Composable
    operator fun invoke() {
        // The shown value is always state.value.query, so typed text appears only after the view
        // model updates the state. Reading state.value also makes this composable recompose when
        // the state changes. ImeAction.Search puts a search key on the keyboard, and that key
        // triggers onSearch.
        InputTextField(
            modifier = Modifier.fillMaxWidth(),
            value = state.value.query,
            onValueChange = QueryChangeHandler(viewModel),
            enabled = true,
            textStyle = MaterialTheme.typography.bodyLarge,
            placeholder = { Text(text = "Поиск") },
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Search,
            ),
            keyboardActions = KeyboardActions(
                onSearch = QueryCommitAction(viewModel, state),
            ),
            singleLine = true,
        )
    }
}
