/*
 * Runs the same sequence for the user's current order: Loading, the cached order, the server's
 * order only if it is not equal to the cached one, then Finished, on the IO dispatcher, with any
 * exception turned into a final Error.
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

/**
 * Use-case: загрузка текущего заказа пользователя
 */
class UpdateOrderUseCase @Inject constructor(
    private val orderRepository: OrderRepository,
    private val userRepository: UserRepository,
) {
    operator fun invoke(): Flow<Response<Order>> = flow {
        try {
            emit(Response.Loading())

            // The refreshed user is passed to both order calls, so the cached and server orders
            // belong to the same user.
            val user = userRepository.updateUser()
            val cachedOrder = orderRepository.getCurrentOrder(user)
            // The cached order is sent first, before the server is asked.
            emit(Response.Data(cachedOrder))

            val updatedOrder = orderRepository.updateCurrentOrder(user)
            // Relies on Order equality, so a server copy equal to the cached one produces no
            // second Data emission.
            if (cachedOrder != updatedOrder) {
                emit(Response.Data(updatedOrder))
            }

            emit(Response.Finished())
        } catch (e: Exception) {
            emit(Response.Error(LocalizedException.fromThrowable(e)))
        }
    }.flowOn(Dispatchers.IO)
}
