package ru.galvalia.shopping.domain.repository

import ru.galvalia.shopping.domain.models.User

/**
 * Session contract: loginUser returns null on failure, logoutUser clears cached data, and
 * updateUser with force set to false may skip loading from the site.
 */
interface UserRepository {
    /**
     * Авторизоваться на сервере по почте и паролю
     *
     * @param email Почта пользователя
     * @param password Пароль пользователя
     * @return Авторизованный пользователь, если успешно и null, если ошибка
     */
    suspend fun loginUser(
        email: String,
        password: String,
    ): User?

    /**
     * Выйти из текущего аккаунта и сделать его неактивным.
     * Все кэшированные данные удаляются, пользователь не отвечает ни за состояние
     * аккаунта, ни за целостность его данных
     */
    suspend fun logoutUser(): User?

    /**
     * Получить последнего авторизованного пользователя
     */
    suspend fun getLastUser(): User?

    /**
     * Получить активного пользователя из БД кэша
     *
     * @return Активный пользователь. Если нет ни одной записи -> вернуть null
     */
    suspend fun getActiveUser(): User?

    /**
     * Сохранить информацию об аккаунте пользователя в локальный кэш
     */
    suspend fun saveActiveUser(): User

    /**
     * Обновить информацию по текущему пользователю
     *
     * @param force надо ли сразу загрузить пользователя с сайта?
     * @return Загруженный пользователь
     *
     */
    suspend fun updateUser(force: Boolean = false): User
}
