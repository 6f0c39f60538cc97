/*
 * Removes one product from the user's current order as a cold flow that runs on the IO dispatcher.
 * It emits Loading, then a list built locally, then the repository's list only if its contents
 * differ, and Finished on success. Any exception ends the flow with a single Error instead of
 * Finished.
 */
package ru.galvalia.shopping.domain.use_cases.purchase

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.galvalia.shopping.domain.exceptions.LocalizedException
import ru.galvalia.shopping.domain.interfaces.Response
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.repository.OrderRepository
import ru.galvalia.shopping.domain.repository.UserRepository

class DeletePurchaseUseCase @Inject constructor(
    private val orderRepository: OrderRepository,
    private val userRepository: UserRepository,
) {
    operator fun invoke(purchase: Product): Flow<Response<List<Product>>> {
        return flow {
            try {
                emit(Response.Loading())
                // updateUser runs before the order is read, so the same user value feeds both
                // getCurrentOrder and deletePurchase.
                val user = userRepository.updateUser()
                val currentOrder = orderRepository.getCurrentOrder(user)
                // Emit the locally filtered list first, then the repository result only if it differs
                val expectedPurchases = currentOrder.purchases.filter { it.id != purchase.id }
                emit(Response.Data(expectedPurchases))
                val order = orderRepository.deletePurchase(user, purchase)
                val filteredPurchases = order.purchases
                // Comparing hash sets ignores order and repeats. Expected [A, B] against a
                // returned [B, A] emits nothing more, while a returned [A, B, C] emits a second
                // Data.
                if (filteredPurchases.toHashSet() != expectedPurchases.toHashSet())
                    emit(Response.Data(filteredPurchases))
                emit(Response.Finished())
            } catch (error: Exception) {
                // Catching here turns a repository failure into a value the collector receives,
                // and Finished is then never emitted.
                emit(Response.Error(LocalizedException.fromThrowable(error)))
            }
        }.flowOn(Dispatchers.IO)
    }
}
