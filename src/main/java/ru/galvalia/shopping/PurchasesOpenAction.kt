/*
 * A callback that calls updateOrders on the purchases view model and then opens the purchases
 * route.
 */
package ru.galvalia.shopping

import androidx.navigation.NavHostController
import kotlin.jvm.internal.Ref
import ru.galvalia.shopping.ui.screens.purchases.PurchasesScreenViewModel

class PurchasesOpenAction(
    private val purchasesViewModel: Ref.ObjectRef<PurchasesScreenViewModel>,
    private val screenController: NavHostController,
) : () -> Unit {

    override fun invoke() {
        // The reference is read when the callback fires; if it is empty, this throws
        // UninitializedPropertyAccessException and the route is never opened.
        val viewModel = purchasesViewModel.element ?: throw UninitializedPropertyAccessException("lateinit property purchasesViewModel has not been initialized")
        viewModel.updateOrders()
        screenController.navigate("purchases")
    }

}
