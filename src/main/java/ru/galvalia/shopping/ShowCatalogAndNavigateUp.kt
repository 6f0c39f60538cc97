/*
 * Passes a catalog id and query, either of which may be null, to the main view model's
 * showCatalog. It updates the view model first and then navigates up.
 */
package ru.galvalia.shopping

import androidx.navigation.NavHostController
import kotlin.jvm.internal.Ref
import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel

class ShowCatalogAndNavigateUp(
    private val mainViewModel: Ref.ObjectRef<MainScreenViewModel>,
    private val screenController: NavHostController,
) : (Int?, String?) -> Unit {
    override fun invoke(catalogId: Int?, query: String?) {
        mainViewModel.element.showCatalog(catalogId, query)
        screenController.navigateUp()
    }
}
