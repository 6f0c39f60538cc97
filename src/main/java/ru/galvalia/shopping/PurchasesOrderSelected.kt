/*
 * Handles picking an order: it asks the order view model to refresh that order's id first, then
 * navigates to the registered "order" route.
 */
package ru.galvalia.shopping

import androidx.navigation.NavHostController

import ru.galvalia.shopping.domain.models.Order
import ru.galvalia.shopping.ui.screens.order.OrderScreenViewModel

class PurchasesOrderSelected(
    private val orderViewModel: OrderScreenViewModel,
    private val screenController: NavHostController
) : (Order) -> Unit {
    override fun invoke(order: Order) {
        orderViewModel.refreshOrder(order.id)
        screenController.navigate("order")
    }
}
