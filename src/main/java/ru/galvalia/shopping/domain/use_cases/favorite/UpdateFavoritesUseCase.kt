/*
 * Refreshes the active user's favorites as a flow of Response states on Dispatchers.IO. It emits
 * Loading, then the stored list, then the list from updateFavorites only if it differs, then
 * Finished. Any exception stops the sequence with a single Response.Error.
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

class UpdateFavoritesUseCase @Inject constructor(
    private val favoriteRepository: FavoriteRepository,
    private val userRepository: UserRepository
) {
    operator fun invoke(): Flow<Response<List<Product>>> = flow {
        try {
            emit(Response.Loading())
            val user = userRepository.updateUser()
            val oldFavorites = favoriteRepository.getFavorites(user)
            emit(Response.Data(oldFavorites))
            val newFavorites = favoriteRepository.updateFavorites(user)
            // Lists are compared element by element, so an unchanged update emits no second Data
            // and collectors see the stored list once.
            if (oldFavorites != newFavorites) {
                emit(Response.Data(newFavorites))
            }
            emit(Response.Finished())
        } catch (e: Exception) {
            emit(Response.Error(LocalizedException.fromThrowable(e)))
        }
    }.flowOn(Dispatchers.IO)
}
