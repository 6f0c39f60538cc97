/*
 * Reads the purchases of the active user's current order on the IO dispatcher and returns the list
 * directly, without wrapping it in a Response.
 */
package ru.galvalia.shopping.domain.use_cases.purchase

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.repository.OrderRepository
import ru.galvalia.shopping.domain.repository.UserRepository

class GetPurchasesUseCase @Inject constructor(
    private val orderRepository: OrderRepository,
    private val userRepository: UserRepository,
) {
    suspend operator fun invoke(): List<Product> {
        return withContext(Dispatchers.IO) {
            // A null active user makes the non-null assertion throw, and nothing here catches it.
            val user = userRepository.getActiveUser()!!
            orderRepository.getCurrentOrder(user).purchases
        }
    }
}
