package ru.galvalia.shopping.ui.screens.search

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.galvalia.shopping.R
import ru.galvalia.shopping.domain.models.Category
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.ui.screens.search.components.ItemSearch
import ru.galvalia.shopping.ui.screens.search.entity.SearchScreenState
import ru.galvalia.shopping.ui.theme.stringTranslation

/**
 * The search history, newest first, under a button that asks to clear it all.
 */
internal fun LazyListScope.searchListContent(
    openDialog: MutableState<Boolean>,
    state: State<SearchScreenState>,
    viewModel: SearchScreenViewModel,
) {
    item {
        TextButton(onClick = OpenDialogCallback(openDialog), modifier = Modifier.padding(horizontal = 8.dp)) {
            Text(R.string.clear_history.stringTranslation())
        }
    }
    items(state.value.history) { search ->
        ItemSearch(
            search = search,
            onClick = { viewModel.onSearchSelected(search) },
            onDelete = { viewModel.onSearchDelete(search) },
        )
    }
}

@Composable
internal fun searchDialogDismissButton(openDialog: MutableState<Boolean>) =
    TextButton(onClick = { openDialog.value = false }) {
        Text(R.string.no.stringTranslation())
    }

@Composable
internal fun SearchHistoryWarning() = Text(R.string.clear_history.stringTranslation())

@Composable
internal fun SearchHistoryBody() = Text(R.string.clear_history_question.stringTranslation())

@Composable
internal fun HintText(text: String) = Text(
    text = text,
    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
    color = MaterialTheme.colorScheme.outline,
    style = MaterialTheme.typography.labelLarge,
)

/**
 * Heads the categories that hold the found products; a tap on one searches the query there.
 */
@Composable
internal fun ParentsHeader(state: State<SearchScreenState>) = HintText("«${state.value.query}» в категориях")

@Composable
internal fun rememberProductClickLambda(
    viewModel: SearchScreenViewModel,
    product: Product,
    state: State<SearchScreenState>,
): () -> Unit = remember(viewModel, product, state) { { viewModel.onProductSelected(product) } }

@Composable
internal fun rememberCategoryClickLambda(viewModel: SearchScreenViewModel, category: Category): () -> Unit =
    remember(viewModel, category) { { viewModel.onCategorySelected(category) } }

@Composable
internal fun rememberParentClickLambda(
    viewModel: SearchScreenViewModel,
    category: Category,
    state: State<SearchScreenState>,
): () -> Unit = remember(viewModel, category, state) { { viewModel.onParentSelected(category, state.value.query) } }
