package ru.galvalia.shopping.domain.repository

import ru.galvalia.shopping.domain.models.Contact
import ru.galvalia.shopping.domain.models.User

/**
 * Dealer contacts: getContacts reads the cache without a user, while updateContacts needs one
 * because it queries the API.
 */
interface ContactRepository {
    /**
     * Прочитать список дилеров из кэша
     *
     * @return Список дилеров
     */
    suspend fun getContacts(): List<Contact>

    /**
     * Обновляет список дилеров
     *
     * @param user Пользователь, от имени которого отправляется запрос
     * @return Полученные из API данные
     */
    suspend fun updateContacts(user: User): List<Contact>
}
