/*
 * Completes the given order for the freshly updated user, emitting Loading, Data and Finished on
 * Dispatchers.IO. No order comes back, so callers learn only that the call succeeded.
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

class CompleteOrderUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val orderRepository: OrderRepository
) {
    operator fun invoke(order: Order): Flow<Response<Unit>> = flow<Response<Unit>> {
        try {
            emit(Response.Loading())
            val user = userRepository.updateUser()
            orderRepository.completeOrder(user, order)
            // Unit is the payload because completeOrder returns no value that gets used here.
            emit(Response.Data(Unit))
            emit(Response.Finished())
        } catch (e: Exception) {
            // A failure in either repository call turns into one Error, and Finished is skipped.
            emit(Response.Error(LocalizedException.fromThrowable(e)))
        }
    }.flowOn(Dispatchers.IO)
}
