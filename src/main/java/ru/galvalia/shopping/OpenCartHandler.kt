package ru.galvalia.shopping

import androidx.navigation.NavHostController
import kotlin.jvm.internal.Ref
import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel

/**
 * Takes a product id, opens the cart with it in the main view model, then shows main.
 */
class OpenCartHandler(
    private val mainViewModel: Ref.ObjectRef<MainScreenViewModel>,
    private val screenController: NavHostController,
) : (Int) -> Unit {
    /**
     * The view model is updated first, so main shows the selected cart.
     */
    override fun invoke(productId: Int) {
        mainViewModel.element.openCart(productId)
        screenController.navigate("main", MainNavOptions)
    }
}
