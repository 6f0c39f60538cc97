/*
 * A callback that calls refreshOrder on the order view model and then opens the order route.
 */
package ru.galvalia.shopping

import androidx.navigation.NavHostController
import kotlin.jvm.internal.Ref
import ru.galvalia.shopping.ui.screens.order.OrderScreenViewModel

class OrderOpenAction(
    private val orderViewModel: Ref.ObjectRef<OrderScreenViewModel>,
    private val screenController: NavHostController,
) : () -> Unit {

    override fun invoke() {
        // The reference is read at call time; if it is unset, this throws
        // UninitializedPropertyAccessException before any refresh or navigation.
        val viewModel = orderViewModel.element ?: throw UninitializedPropertyAccessException("lateinit property orderViewModel has not been initialized")
        viewModel.refreshOrder()
        screenController.navigate("order")
    }

}
