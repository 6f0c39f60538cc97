/*
 * Refreshes the active user's current order through the repository on the IO dispatcher and
 * returns its purchases.
 */
package ru.galvalia.shopping.domain.use_cases.purchase

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.repository.OrderRepository
import ru.galvalia.shopping.domain.repository.UserRepository

class UpdatePurchasesUseCase @Inject constructor(
    private val orderRepository: OrderRepository,
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(): List<Product> {
        return withContext(Dispatchers.IO) {
            // The !! throws NullPointerException when no active user exists, so a user must be
            // active before this is invoked.
            val user = userRepository.getActiveUser()!!
            orderRepository.updateCurrentOrder(user).purchases
        }
    }
}
