/*
 * Adds a product to the user's current order as a cold flow on the IO dispatcher. Collectors see
 * Loading, then the purchases as returned by the repository, then Finished. A thrown exception
 * replaces the remaining steps with one Error.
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

class PurchaseProductUseCase @Inject constructor(
    private val orderRepository: OrderRepository,
    private val userRepository: UserRepository,
) {
    operator fun invoke(product: Product): Flow<Response<List<Product>>> {
        return flow {
            try {
                emit(Response.Loading())
                val user = userRepository.updateUser()
                val order = orderRepository.purchaseProduct(user, product)
                // Unlike deletion, no locally built list is emitted first, so collectors get new
                // data only after the repository call returns.
                emit(Response.Data(order.purchases))
                emit(Response.Finished())
            } catch (error: Exception) {
                emit(Response.Error(LocalizedException.fromThrowable(error)))
            }
        }.flowOn(Dispatchers.IO)
    }
}
