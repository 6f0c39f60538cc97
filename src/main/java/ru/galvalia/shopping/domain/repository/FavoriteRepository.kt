package ru.galvalia.shopping.domain.repository

import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.models.User

/**
 * Favorites contract where every mutating call returns the resulting favorites list. The
 * clearFavorites overload with a user works on that user's list, while the parameterless one
 * removes all favorites regardless of user.
 */
interface FavoriteRepository {
    /**
     * Загружает список избранных товаров
     *
     * @param user Пользователь, для которого читать список избранных товаров
     * @return Список товаров
     */
    suspend fun getFavorites(user: User): List<Product>

    /**
     * Добавить товар в список избранных
     *
     * @param user Пользователь, для которого добавляются товары
     * @param product Добавляемый товар
     * @return Список избранных товаров
     */
    suspend fun addFavorite(
        user: User,
        product: Product,
    ): List<Product>

    /**
     * Удаляет товар из списка избранных
     *
     * @param user Текущий пользователь
     * @param product Удаляемый товар
     * @return Список избранных товаров
     */
    suspend fun deleteFavorite(
        user: User,
        product: Product,
    ): List<Product>

    /**
     * Удаляет все товары из списка избранных
     *
     * @param user Пользователь, для которого очищаются товары
     * @return Список избранных товаров
     */
    suspend fun clearFavorites(user: User): List<Product>

    /**
     * Обновить список избранных товаров
     *
     * @param user Пользователь, для которого обновляется список
     * @return Список избранных товаров
     */
    suspend fun updateFavorites(user: User): List<Product>

    /**
     * Удаляет все избранные товары
     */
    suspend fun clearFavorites()
}
