package ru.galvalia.shopping

import androidx.navigation.NavHostController
import kotlin.jvm.internal.Ref
import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel

/**
 * Takes an index, opens that cart in the main view model, then shows main.
 */
class OpenCartHandler(
    private val mainViewModel: Ref.ObjectRef<MainScreenViewModel>,
    private val screenController: NavHostController,
) : Function1<Int, Unit> {
    /**
     * The view model is updated first, so main shows the selected cart.
     */
    override fun invoke(index: Int) {
        mainViewModel.element.openCart(index)
        screenController.navigate("main", MainNavOptions)
    }
}
