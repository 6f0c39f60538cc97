package ru.galvalia.shopping.domain.repository

import ru.galvalia.shopping.domain.models.Search

/**
 * Search history store. productId and categoryId are nullable, so a record may point at neither a
 * product nor a category. getSearchHistory returns records newest first.
 */
interface SearchRepository {
    /**
     * Создание записи поиска в истории
     *
     * @param title Заголовок записи
     * @param productId ID товара, который выбрал пользователь
     * @param categoryId ID категории, в которой выполняется поиск
     * @param query Строка запроса, для которой создается запись
     */
    suspend fun createRecord(
        title: String,
        productId: Int?,
        categoryId: Int?,
        query: String?,
    )

    /**
     * Читает из БД все строки для поиска в порядке убывания даты ввода
     *
     * @return Список строк для поиска
     */
    suspend fun getSearchHistory(): List<Search>

    /**
     * Удаляет запись об истории поиска из БД приложения
     *
     * @param search Удаляемая из истории поиска строка
     */
    suspend fun deleteRecord(search: Search)

    /**
     * Удаление всей истории поисковых запросов
     */
    suspend fun clearHistory()
}
