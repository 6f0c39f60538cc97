/*
 * Coordinates cart changes for the active user. Each public method refreshes the user, calls one
 * OrderRepository operation and sometimes a CatalogRepository refresh, all inside requestOn on
 * Dispatchers.IO. The result goes to response for the returned Flow and is also pushed into one
 * replaying shared flow, so observers of orderFlow see the latest order whichever method changed
 * it. The init block seeds that flow before any method runs.
 */
package ru.galvalia.shopping.domain.use_cases

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import ru.galvalia.shopping.domain.interfaces.Response
import ru.galvalia.shopping.domain.interfaces.Response.Companion.requestOn
import ru.galvalia.shopping.domain.interfaces.Response.Companion.response
import ru.galvalia.shopping.domain.models.Order
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.repository.CatalogRepository
import ru.galvalia.shopping.domain.repository.OrderRepository
import ru.galvalia.shopping.domain.repository.UserRepository

@Singleton
class ManageOrderUseCase @Inject constructor(
    private val catalogRepository: CatalogRepository,
    private val orderRepository: OrderRepository,
    private val userRepository: UserRepository
) {
    /**
     * Holds only the latest order: replay = 1 gives new collectors the current value, and
     * DROP_OLDEST lets tryEmit replace it without suspending or failing, even with no collectors.
     */
    private val _orderFlow = MutableSharedFlow<Order>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val orderFlow: SharedFlow<Order> = _orderFlow.asSharedFlow()

    init {
        // Load the current order of the active user, if there is one
        CoroutineScope(Dispatchers.IO).launch {
            // Failures in either lookup are swallowed, so with no active user or a failed load the
            // flow stays empty until a method emits.
            val user = runCatching { userRepository.getActiveUser() }.getOrNull()
            if (user != null) {
                runCatching { orderRepository.getCurrentOrder(user) }.onSuccess { _orderFlow.tryEmit(it) }
            }
        }
    }

    fun addProduct(product: Product): Flow<Response<Order>> = requestOn(Dispatchers.IO) {
        val user = userRepository.updateUser()
        val order = orderRepository.purchaseProduct(user, product)
        response(order)
        _orderFlow.tryEmit(order)
    }

    fun changeQuantity(product: Product, quantity: Int): Flow<Response<Order>> = requestOn(Dispatchers.IO) {
        val user = userRepository.updateUser()
        // inCart carries the difference, not the target: with 2 in the cart and quantity 5 the
        // purchase is uploaded with inCart = 3; a lower quantity gives a negative value.
        val changedProduct = product.copy(inCart = quantity - product.inCart)
        val order = orderRepository.uploadPurchase(user, changedProduct)
        response(order)
        _orderFlow.tryEmit(order)
    }

    fun removeProduct(product: Product): Flow<Response<Order>> = requestOn(Dispatchers.IO) {
        val user = userRepository.updateUser()
        val order = orderRepository.deletePurchase(user, product)
        response(order)
        _orderFlow.tryEmit(order)
    }

    fun updateAllOrders(): Flow<Response<List<Order>>> = requestOn(Dispatchers.IO) {
        val user = userRepository.updateUser()
        val allOrders = orderRepository.updateOrders(user)
        response(allOrders)
        val actualUser = userRepository.updateUser()
        // The current order is emitted twice: first as the repository returns it, then with its
        // purchases refreshed from the catalog.
        val fullOrder = orderRepository.getCurrentOrder(actualUser)
        _orderFlow.tryEmit(fullOrder)
        val actualPurchases = catalogRepository.updateProducts(user, fullOrder.purchases)
        _orderFlow.tryEmit(fullOrder.copy(purchases = actualPurchases))
    }

    fun update(): Flow<Response<Order>> = requestOn(Dispatchers.IO) {
        val user = userRepository.updateUser()
        val fullOrder = orderRepository.updateCurrentOrder(user)
        _orderFlow.tryEmit(fullOrder)
        // An empty cart skips the stock refresh, so only the repository order is emitted.
        if (fullOrder.purchases.isEmpty()) response(fullOrder)
        else {
            val actualPurchases = catalogRepository.updateStocks(user, fullOrder.purchases)
            response(fullOrder.copy(purchases = actualPurchases))
            _orderFlow.tryEmit(fullOrder.copy(purchases = actualPurchases))
        }
    }

    fun clear(): Flow<Response<Order>> = requestOn(Dispatchers.IO) {
        val user = userRepository.updateUser()
        val order = orderRepository.clearOrder(user)
        response(order)
        _orderFlow.tryEmit(order)
    }
}
