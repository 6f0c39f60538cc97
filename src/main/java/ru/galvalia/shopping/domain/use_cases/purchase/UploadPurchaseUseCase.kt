/*
 * Uploads one changed purchase and streams the result as Response states: Loading, then a locally
 * patched list, then the server's list only if it differs, then Finished. Any exception raised
 * along the way ends the flow with a single Error emission. All work runs on the IO dispatcher
 * through flowOn.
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

class UploadPurchaseUseCase @Inject constructor(
    private val orderRepository: OrderRepository,
    private val userRepository: UserRepository
) {
    operator fun invoke(product: Product): Flow<Response<List<Product>>> = flow {
        try {
            emit(Response.Loading())
            val user = userRepository.updateUser()
            val currentOrder = orderRepository.getCurrentOrder(user)
            val oldPurchases = currentOrder.purchases
            // Replaces the purchase whose id equals product.id with the new product and keeps the
            // list order. If no id matches, the list stays unchanged and the product is not added.
            val newPurchases = buildList {
                oldPurchases.forEach { purchase ->
                    val item = if (purchase.id == product.id) {
                        product
                    } else {
                        purchase
                    }
                    add(item)
                }
            }
            emit(Response.Data(newPurchases))
            val order = orderRepository.uploadPurchase(user, product)
            val updatedPurchases = order.purchases
            // The comparison is between sets, so a server list that differs only in order or in
            // duplicate entries does not cause a second Data emission.
            if (updatedPurchases.toHashSet() != newPurchases.toHashSet()) {
                emit(Response.Data(updatedPurchases))
            }
            emit(Response.Finished())
        } catch (e: Exception) {
            emit(
                Response.Error(
                    LocalizedException.fromThrowable(e)
                )
            )
        }
    }.flowOn(Dispatchers.IO)
}
