/*
 * Returns the active user's stored favorites in one suspend call, without a Response wrapper.
 */
package ru.galvalia.shopping.domain.use_cases.favorite

import javax.inject.Inject

import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.repository.FavoriteRepository
import ru.galvalia.shopping.domain.repository.UserRepository

class GetFavoritesUseCase @Inject constructor(
    private val favoriteRepository: FavoriteRepository,
    private val userRepository: UserRepository
) {
    suspend operator fun invoke(): List<Product> {
        // The !! throws when there is no active user, and nothing here catches it.
        val user = userRepository.getActiveUser()!!
        return favoriteRepository.getFavorites(user)
    }
}
