/*
 * Clears the current order of the freshly updated user and reports on a flow run on
 * Dispatchers.IO. A success emits Loading, then the cleared order as Data, then Finished.
 */
package ru.galvalia.shopping.domain.use_cases.order

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.galvalia.shopping.domain.exceptions.LocalizedException
import ru.galvalia.shopping.domain.interfaces.Response
import ru.galvalia.shopping.domain.models.Order
import ru.galvalia.shopping.domain.repository.OrderRepository
import ru.galvalia.shopping.domain.repository.UserRepository

class ClearOrderUseCase @Inject constructor(
    private val orderRepository: OrderRepository,
    private val userRepository: UserRepository
) {
    operator fun invoke(): Flow<Response<Order>> = flow<Response<Order>> {
        try {
            emit(Response.Loading())
            val user = userRepository.updateUser()
            val result = orderRepository.clearOrder(user)
            emit(Response.Data(result))
            emit(Response.Finished())
        } catch (e: Exception) {
            // If updateUser or clearOrder throws, a single Error follows the Loading already sent.
            // Data and Finished are then never emitted.
            emit(Response.Error(LocalizedException.fromThrowable(e)))
        }
    }.flowOn(Dispatchers.IO)
}
