package ru.galvalia.shopping.domain.repository

import ru.galvalia.shopping.domain.models.Banner
import ru.galvalia.shopping.domain.models.User

/**
 * Contract for banner storage: get methods read the local cache, while updateBanners fetches from
 * the site on behalf of a user and returns the refreshed list.
 */
interface BannerRepository {
    /**
     * Получить полный список баннеров из кэша
     *
     * @return Список баннеров
     */
    suspend fun getAllBanners(): List<Banner>

    /**
     * Получить список доступных баннеров (в данном городе и в окне дат)
     *
     * @return Список доступных для пользователя баннеров
     */
    suspend fun getAvailableBanners(): List<Banner>

    /**
     * Обновить список баннеров от сайта
     *
     * @param user Пользователь, от имени которого отправляется запрос
     * @return Обновленный список баннеров
     */
    suspend fun updateBanners(user: User): List<Banner>
}
