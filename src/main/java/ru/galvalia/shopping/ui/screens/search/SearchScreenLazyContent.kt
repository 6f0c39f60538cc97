/*
 * Fills the search screen's lazy list from the current state. Product rows come first. A hinted
 * categories section and a headed parents section follow, each only when it has entries. Every row
 * gets a remembered click lambda built from the view model and its item, plus the state for
 * products and parents.
 */
package ru.galvalia.shopping.ui.screens.search

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import ru.galvalia.shopping.ui.screens.search.components.ItemCategory
import ru.galvalia.shopping.ui.screens.search.components.ItemProduct
import ru.galvalia.shopping.ui.screens.search.entity.SearchScreenState

internal class SearchScreenLazyContent(
    private val state: State<SearchScreenState>,
    private val viewModel: SearchScreenViewModel,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        with(lazyColumn) {
            // The list is read once so that the row lambdas index the same list that count came
            // from; an empty list adds no rows.
            val items = state.value.products
            items(
                count = items.size,
            ) { index ->
                val item = items[index]
                ItemProduct(
                    item,
                    rememberProductClickLambda(viewModel, item, state),
                )
            }
            // The hint and section are skipped together when there are no categories, so no empty
            // header is shown.
            if (state.value.categories.isNotEmpty()) {
                item { HintText("Товарные категории") }
                val items2 = state.value.categories
                items(
                    count = items2.size,
                ) { index ->
                    val item = items2[index]
                    ItemCategory(item, rememberCategoryClickLambda(viewModel, item))
                }
            }
            if (state.value.parents.isNotEmpty()) {
                item { ParentsHeader(state) }
                val items2 = state.value.parents
                items(
                    count = items2.size,
                ) { index ->
                    val item = items2[index]
                    ItemCategory(item, rememberParentClickLambda(viewModel, item, state))
                }
            }
        }
    }

}
