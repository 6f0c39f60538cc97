package ru.galvalia.shopping.domain.repository

import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.domain.models.User

/**
 * View history: createRecord and deleteRecord take only a product, while getProductHistory filters
 * by user and returns newest views first.
 */
interface HistoryRepository {
    /**
     * Создание записи истории просмотров для товара
     *
     * @param product Товар, для которого создается запись
     */
    suspend fun createRecord(product: Product)

    /**
     * Читает из БД список просмотренных товаров в порядке убывания даты просмотра
     *
     * @param user Пользователь, для которого получить историю
     * @return Список товаров
     */
    suspend fun getProductHistory(user: User): List<Product>

    /**
     * Удаляет запись об истории просмотров товара из БД приложения
     *
     * @param product Удаляемый из истории просмотров товар
     */
    suspend fun deleteRecord(product: Product)

    /**
     * Удаление всех записей просмотров
     */
    suspend fun clearHistory()
}
