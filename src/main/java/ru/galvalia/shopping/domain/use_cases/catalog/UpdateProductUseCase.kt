/*
 * Saves changes to one product for the refreshed user as a cold flow on the IO dispatcher. It
 * emits Loading, then the product the repository returns, then Finished, or Error if a step
 * throws.
 */
package ru.galvalia.shopping.domain.use_cases.catalog

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import ru.galvalia.shopping.domain.exceptions.LocalizedException
import ru.galvalia.shopping.domain.interfaces.Response
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.repository.CatalogRepository
import ru.galvalia.shopping.domain.repository.UserRepository

class UpdateProductUseCase @Inject constructor(
    private val catalogRepository: CatalogRepository,
    private val userRepository: UserRepository
) {

    operator fun invoke(product: Product): Flow<Response<Product>> = flow {
        try {
            emit(Response.Loading())

            val user = userRepository.updateUser()
            val updatedProduct = catalogRepository.updateProduct(user, product)

            // A null result from the repository skips the Data emission, so collectors get Loading
            // and then Finished with no product.
            updatedProduct?.let { emit(Response.Data(it)) }

            emit(Response.Finished())
        } catch (e: Exception) {
            emit(Response.Error(LocalizedException.fromThrowable(e)))
        }
    }.flowOn(Dispatchers.IO)
}
