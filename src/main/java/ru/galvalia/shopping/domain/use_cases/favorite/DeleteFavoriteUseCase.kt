/*
 * Removes a product from the active user's favorites as a flow of Response states on
 * Dispatchers.IO. It emits Loading and refreshes the user, then emits the product marked not
 * favorite before the repository answers. After the repository call it emits the repository's
 * version when that differs, then Finished; any exception ends the flow with one Response.Error.
 */
package ru.galvalia.shopping.domain.use_cases.favorite

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import ru.galvalia.shopping.domain.exceptions.LocalizedException
import ru.galvalia.shopping.domain.interfaces.Response
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.repository.FavoriteRepository
import ru.galvalia.shopping.domain.repository.UserRepository

class DeleteFavoriteUseCase @Inject constructor(
    private val favoriteRepository: FavoriteRepository,
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(product: Product): Flow<Response<Product>> = flow {
        try {
            emit(Response.Loading())
            val user = userRepository.updateUser()
            val changedProduct = product.copy(isFavorite = false)
            emit(Response.Data(changedProduct))
            val favorites = favoriteRepository.deleteFavorite(user, product)
            val updatedProduct = favorites.firstOrNull { it.id == changedProduct.id }
            // A second Data is skipped when the product is missing from the returned list or
            // equals the copy already emitted.
            if (updatedProduct != null && changedProduct != updatedProduct) {
                emit(Response.Data(updatedProduct))
            }
            emit(Response.Finished())
        } catch (e: Exception) {
            emit(Response.Error(LocalizedException.fromThrowable(e)))
        }
    }.flowOn(Dispatchers.IO)
}
