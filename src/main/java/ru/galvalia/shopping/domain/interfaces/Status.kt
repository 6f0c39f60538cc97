package ru.galvalia.shopping.domain.interfaces

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import ru.galvalia.shopping.domain.exceptions.LocalizedException

/**
 * Every request flow emits Loading first, then, unless it is cancelled, exactly one of Finished or
 * Error.
 */
sealed interface Status {

    data object Loading : Status
    data class Error(
        val exception: LocalizedException,
    ) : Status

    data object Finished : Status

    companion object {

        /**
         * Collection runs in the given scope, so cancelling that scope or the returned Job stops
         * receiving.
         */
        fun <T: Any> Flow<T>.receiveOn(
            scope: CoroutineScope,
            collector: FlowCollector<T>,
        ): Job {
            return scope.launch { collect(collector) }
        }

        fun requestOn(
            context: CoroutineContext = Dispatchers.Default,
            block: suspend FlowCollector<Status>.() -> Unit,
        ): Flow<Status> = flow<Status> {
            // Any throwable from emitting or from block, except cancellation, ends the flow as
            // Error rather than propagating.
            try {
                emit(Status.Loading)
                // Block runs upstream of flowOn, so on the given context, Dispatchers.Default
                // unless overridden.
                block()
                emit(Status.Finished)
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                e.printStackTrace()
                emit(Status.Error(
                    LocalizedException.fromThrowable(e)
                ))
            }
        }.flowOn(context)
    }
}
