/*
 * Holds the current user for the app and exposes account actions over UserRepository. Each action
 * runs its repository call inside Response.requestOn on the IO dispatcher, passes the result to
 * response, then republishes it on userFlow. Observers of userFlow therefore see each login,
 * logout, refresh or save, after a background restore at construction seeds it.
 */
package ru.galvalia.shopping.domain.use_cases

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ru.galvalia.shopping.domain.interfaces.Response
import ru.galvalia.shopping.domain.models.User
import ru.galvalia.shopping.domain.repository.UserRepository

@Singleton
class ManageAccountUseCase @Inject constructor(
    private val userRepository: UserRepository
) {
    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails: a newer user replaces the buffered one,
     * and a late collector gets only the latest value, possibly null.
     */
    val userFlow = MutableSharedFlow<User?>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    init {
        // Restore the active user, falling back to the last known one
        CoroutineScope(Dispatchers.IO).launch {
            // An exception from getActiveUser falls through to getLastUser, as a null result does;
            // failures in getLastUser are not caught here.
            val user = kotlin.runCatching { userRepository.getActiveUser() }.getOrNull() ?:
                userRepository.getLastUser()
            userFlow.tryEmit(user)
        }
    }

    fun login(email: String, password: String): Flow<Response<User?>> = with(Response) {
        requestOn(Dispatchers.IO) {
            val user = userRepository.loginUser(email, password)
            response(user)
            // Runs after response, so userFlow changes only once loginUser has returned without
            // throwing.
            userFlow.tryEmit(user)
        }
    }

    fun update(): Flow<Response<User>> = with(Response) {
        requestOn(Dispatchers.IO) {
            val user = userRepository.updateUser(true)
            response(user)
            userFlow.tryEmit(user)
        }
    }

    fun get(): Flow<Response<User?>> = with(Response) {
        requestOn(Dispatchers.IO) {
            val user = userRepository.getActiveUser()
            response(user)
            userFlow.tryEmit(user)
        }
    }

    fun logout(): Flow<Response<User?>> = with(Response) {
        requestOn(Dispatchers.IO) {
            val user = userRepository.logoutUser()
            response(user)
            userFlow.tryEmit(user)
        }
    }

    fun save(): Flow<Response<User>> = with(Response) {
        requestOn(Dispatchers.IO) {
            val user = userRepository.saveActiveUser()
            response(user)
            userFlow.tryEmit(user)
        }
    }
}
