package ru.galvalia.shopping.domain.use_cases.order

import javax.inject.Inject
import ru.galvalia.shopping.domain.models.Order
import ru.galvalia.shopping.domain.repository.OrderRepository
import ru.galvalia.shopping.domain.repository.UserRepository

class GetOrderUseCase @Inject constructor(
    private val orderRepository: OrderRepository,
    private val userRepository: UserRepository
) {
    /**
     * A null id, or an id with no stored order, falls back to the user's current order.
     */
    suspend operator fun invoke(id: Int?): Order {
        // The active user is read even when the lookup by id succeeds.
        val user = userRepository.getActiveUser()!!
        if (id != null) {
            val result = orderRepository.getOrder(id)
            if (result != null) return result
        }
        // Fall back to the user's current order when no order was found by id
        return orderRepository.getCurrentOrder(user)
    }
}
