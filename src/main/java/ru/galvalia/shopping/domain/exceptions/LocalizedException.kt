/*
 * Turns failures into exceptions that carry English, Russian and Ukrainian messages and pick one
 * by the default locale. fromThrowable maps network and HTTP throwables to a subclass and keeps
 * the original as cause, and fromError maps server error values.
 */
package ru.galvalia.shopping.domain.exceptions

import java.io.IOException
import java.net.SocketTimeoutException
import java.util.Locale

import ru.galvalia.shopping.data.remote.enums.Error
import retrofit2.HttpException

abstract class LocalizedException(
    private val en: String,
    private val ru: String,
    private val uk: String,
) : Exception(en) {
    /**
     * The locale is read once, when the exception is built, so a later change of default language
     * does not alter this instance's message.
     */
    private val locale = Locale.getDefault()

    override fun getLocalizedMessage(): String {
        return when (locale.language) {
            "ru" -> ru
            "uk" -> uk
            else -> en
        }
    }

    companion object {
        fun fromThrowable(e: Throwable): LocalizedException {
            // SocketTimeoutException is itself an IOException, so it must be tested first or
            // timeouts would come out as NoInternetException.
            val exception = when (e) {
                is LocalizedException -> e
                is HttpException -> when (e.code()) {
                    400 -> BadRequestException()
                    500 -> InternalServerErrorException()
                    else -> UnknownHttpException()
                }

                is SocketTimeoutException -> ResponseTimeoutException()
                is IOException -> NoInternetException()
                else -> UnexpectedException()
            }

            // initCause throws when e is the same exception or a cause is already set, and
            // runCatching drops that failure.
            runCatching {
                exception.initCause(e)
            }

            return exception
        }

        fun fromError(e: Error): LocalizedException {
            return when (e) {
                Error.LoginError -> InvalidApiKeyException()
                Error.LoginIncorrect -> InvalidCredentialsException()
                Error.LoginNeed -> InvalidApiKeyException()
                else -> UnexpectedException()
            }
        }
    }
}
