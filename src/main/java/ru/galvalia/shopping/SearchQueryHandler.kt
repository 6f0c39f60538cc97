/*
 * A search callback that passes the query to the search view model and opens the search route.
 */
package ru.galvalia.shopping

import androidx.navigation.NavHostController
import kotlin.jvm.internal.Ref
import ru.galvalia.shopping.ui.screens.search.SearchScreenViewModel

class SearchQueryHandler(
    private val searchViewModel: Ref.ObjectRef<SearchScreenViewModel>,
    private val screenController: NavHostController,
) : (String?) -> Unit {

    override fun invoke(query: String?) {
        val viewModel = searchViewModel.element ?: throw UninitializedPropertyAccessException("lateinit property searchViewModel has not been initialized")
        // A null query becomes an empty string, so onQueryChanged never receives null.
        viewModel.onQueryChanged(query ?: "")
        screenController.navigate("search")
    }

}
