/*
 * Keeps the signed-in account in the local database and talks to the server for login, session
 * checks and account updates. Login and forced updates each call getKey before their main request,
 * so each makes two requests, and both run inside lockedApiCall. Login marks the previously active
 * user inactive before it writes the new user as active. Logout wipes every table and then writes
 * the account back as an inactive row.
 */
package ru.galvalia.shopping.data.repository

import java.security.MessageDigest
import javax.inject.Inject
import ru.galvalia.shopping.data.local.LocalDatabase
import ru.galvalia.shopping.data.mapper.toUser
import ru.galvalia.shopping.data.mapper.toUserEntity
import ru.galvalia.shopping.data.remote.GalvaLiaApi
import ru.galvalia.shopping.data.remote.lockedApiCall
import ru.galvalia.shopping.domain.exceptions.InvalidApiKeyException
import ru.galvalia.shopping.domain.exceptions.LocalizedException
import ru.galvalia.shopping.domain.exceptions.UnexpectedException
import ru.galvalia.shopping.domain.models.User
import ru.galvalia.shopping.domain.repository.UserRepository

/**
 * The password never leaves the device: login sends the email and a hash of a one-time key from
 * the server with the password. The session id the server answers with is the user's id.
 */
class UserRepositoryImpl @Inject constructor(
    private val db: LocalDatabase,
    private val api: GalvaLiaApi
) : UserRepository {

    /**
     * The key is fetched first and hashed together with the password, key first, which gives 64
     * lowercase hex digits through sha256.
     */
    override suspend fun loginUser(email: String, password: String): User? = lockedApiCall {
        val response = api.loginUser(key = sha256(getKey() + password), id = email)
        response.error?.let { throw LocalizedException.fromError(it) }
        // A reply without an id ends the login with null before anything is written, so the
        // previous active user stays active.
        val id = response.id ?: return@lockedApiCall null
        // The saved flag carries over from an earlier row for the same email; a first login for
        // that email starts unsaved.
        val saved = db.userDao.getUser(email)?.isSaved ?: false
        db.userDao.getActiveUser()?.let { db.userDao.insertUser(it.copy(isActive = false)) }
        // The catalog and the order are loaded anew for each session
        val user = User(
            id = id,
            name = response.name ?: email,
            email = email,
            isActive = true,
            isSaved = saved,
            lastUsed = System.currentTimeMillis(),
            lastUpdate = -1,
            orderId = 0
        )
        db.userDao.insertUser(user.toUserEntity())
        user
    }

    override suspend fun logoutUser(): User? {
        // The active user is read before the tables are cleared, because clearing deletes its row.
        val user = getActiveUser()?.copy(isActive = false)
        db.clearAllTables()
        // The account is written back inactive so it survives the wipe. With no active user
        // nothing is written and null is returned, but the tables are still cleared.
        user?.let { db.userDao.insertUser(it.toUserEntity()) }
        return user
    }

    override suspend fun getLastUser(): User? = db.userDao.getLastUser()?.toUser()

    override suspend fun getActiveUser(): User? = db.userDao.getActiveUser()?.toUser()

    override suspend fun saveActiveUser(): User {
        // Throws InvalidApiKeyException when nobody is signed in.
        val user = (getActiveUser() ?: throw InvalidApiKeyException()).copy(isSaved = true)
        db.userDao.insertUser(user.toUserEntity())
        return user
    }

    /**
     * Without force only the session is tested; with force the account is loaded from the site.
     */
    override suspend fun updateUser(force: Boolean): User = lockedApiCall {
        val user = getActiveUser() ?: throw InvalidApiKeyException()
        // The session id is checked on every call, forced or not; an error in the reply becomes an
        // exception here.
        api.testId(user.id).error?.let { throw LocalizedException.fromError(it) }
        // Without force the stored user comes back unchanged, and lastUsed is not touched.
        if (!force) return@lockedApiCall user
        val response = api.updateUser(key = getKey(), id = user.id)
        response.error?.let { throw LocalizedException.fromError(it) }
        // A missing name keeps the stored one. lastUsed moves to the current time and the row is
        // written back.
        user.copy(name = response.name ?: user.name, lastUsed = System.currentTimeMillis())
            .also { db.userDao.insertUser(it.toUserEntity()) }
    }

    /**
     * Each call makes one request. An error in the reply is thrown, and a reply with neither an
     * error nor a key gives UnexpectedException.
     */
    private suspend fun getKey(): String {
        val response = api.getKey()
        response.error?.let { throw LocalizedException.fromError(it) }
        return response.key ?: throw UnexpectedException()
    }

    /**
     * Hex-encodes the digest of the text's bytes with two lowercase digits per byte: byte 10 gives
     * "0a" and byte -1 gives "ff", so the 32 digest bytes make 64 characters.
     */
    private fun sha256(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray())
            .joinToString("") { "%02x".format(it) }
}
