/*
 * Sets the catalog on the main view model, then pops the back stack down to main. Because the
 * inclusive flag is false, main itself stays on the stack.
 */
package ru.galvalia.shopping

import androidx.navigation.NavHostController
import kotlin.jvm.internal.Ref
import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel

class ShowCatalogHandler(
    private val mainViewModel: Ref.ObjectRef<MainScreenViewModel>,
    private val screenController: NavHostController,
) : (Int) -> Unit {
    override fun invoke(catalogId: Int) {
        mainViewModel.element.showCatalog(catalogId)
        screenController.popBackStack("main", false)
    }
}
