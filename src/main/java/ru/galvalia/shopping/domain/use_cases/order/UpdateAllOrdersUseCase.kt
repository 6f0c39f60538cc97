/*
 * Emits Loading, the cached order list, a refreshed list only when it differs, then Finished, all
 * on the IO dispatcher; an exception at any step ends the flow with one Error instead of Finished.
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
 * Use-case: загрузка списка всех заказов пользователя
 */
class UpdateAllOrdersUseCase @Inject constructor(
    private val orderRepository: OrderRepository,
    private val userRepository: UserRepository
) {
    operator fun invoke(): Flow<Response<List<Order>>> = flow {
        try {
            emit(Response.Loading())

            // The user is refreshed before the cache is read, so a failure here yields Error with
            // no cached data emitted.
            val user = userRepository.updateUser()
            val cachedOrders = orderRepository.getOrders()
            emit(Response.Data(cachedOrders))

            val updatedOrders = orderRepository.updateOrders(user)
            // Comparing as hash sets ignores order and duplicates: cached [A, B] and updated [B,
            // A, A] count as equal, so no second Data is sent.
            if (cachedOrders.toHashSet() != updatedOrders.toHashSet()) {
                emit(Response.Data(updatedOrders))
            }

            emit(Response.Finished())
        } catch (e: Exception) {
            emit(Response.Error(LocalizedException.fromThrowable(e)))
        }
    }.flowOn(Dispatchers.IO)
}
