/*
 * Runs a suspending request as a Flow of status items. It emits Loading, then whatever Data items
 * the block sends through response, then Finished. If the block throws anything other than
 * cancellation, Finished is not emitted and one Error item ends the flow.
 */
package ru.galvalia.shopping.domain.interfaces

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import ru.galvalia.shopping.domain.exceptions.LocalizedException

sealed interface Response<T> {

    class Loading<T> : Response<T>
    data class Data<T>(val data: T) : Response<T>
    data class Error<T>(val exception: LocalizedException) : Response<T>
    class Finished<T> : Response<T>

    companion object {
        /**
         * Lets a requestOn block send a result without wrapping it in Data itself.
         */
        suspend fun <T> FlowCollector<Response<T>>.response(value: T) {
            emit(Data(value))
        }

        fun <T> requestOn(
            context: CoroutineContext = Dispatchers.Default,
            block: suspend FlowCollector<Response<T>>.() -> Unit,
        ): Flow<Response<T>> {
            // flowOn moves the block and its emissions onto the given context, while collection
            // stays in the collector's own context.
            return flow {
                try {
                    emit(Loading())
                    block()
                    emit(Finished())
                } catch (exception: Throwable) {
                    // Cancellation is rethrown; any other Throwable ends the flow as a single Error
                    // item.
                    if (exception is CancellationException) throw exception
                    exception.printStackTrace()
                    emit(Error<T>(LocalizedException.fromThrowable(exception)))
                }
            }.flowOn(context)
        }
    }
}
