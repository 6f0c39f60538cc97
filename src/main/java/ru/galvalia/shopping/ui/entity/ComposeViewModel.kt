package ru.galvalia.shopping.ui.entity

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.galvalia.shopping.domain.interfaces.Response
import ru.galvalia.shopping.domain.interfaces.Status

/**
 * [ViewModel] для мапинга общего паттерна взаимодействия между View и ViewModel
 * внутри [LaunchedEffect] должен подписываться на события или изменения стейта из [ViewModel].
 *
 * Сами события генерируются с помощью функции [sendEvent], а стейты обновляются в функции [updateState]
 *
 * @param T класс, который описывает текущий стейт на экране
 * @param V класс, который описывает набор возможных действий на экране единичного действия
 * */
abstract class ComposeViewModel<T : ViewModelState, V : ViewModelEvent>() : ViewModel() {

    /** [Channel] канал, внутри которого передаются события [ViewModelEvent] */
    private val eventChannel: Channel<V> = Channel()

    /** [Flow] поток событий [ViewModelEvent], получаемых из [eventChannel] */
    private val eventFlow = eventChannel.receiveAsFlow()

    /** [MutableStateFlow] поток, при изменении значения которого происходит отрисовка на стороне View */
    private val mutableStateFlow: MutableStateFlow<T> by lazy { MutableStateFlow(initialState) }

    /** [StateFlow] неизменяемое представление [mutableStateFlow] */
    private val stateFlow: StateFlow<T> by lazy { mutableStateFlow.asStateFlow() }

    /** Базовый стейт [ViewModelState], при чьем изменении будет происходить отрисовка */
    internal abstract val initialState: T

    internal abstract val resourcesProvider: Provider<Resources>

    /** Количество потоков, которые сейчас находятся в состоянии загрузки */
    private var pendingFlows: MutableStateFlow<Int> = MutableStateFlow(0)

    /**
     * Resources are fetched from the provider on each call rather than held by the ViewModel.
     */
    internal fun getString(id: Int): String = resourcesProvider.get().getString(id)
    internal fun getString(id: Int, vararg formatArgs: Any): String =
        resourcesProvider.get().getString(id, *formatArgs)

    /** Вспомогательная функция преобразования стейта из значения [Status] */
    internal abstract fun getStateFromStatus(state: T, status: Status): T

    /** Вспомогательная функция для подписки на поток */
    fun <F> Flow<F>.receive(action: suspend (F) -> Unit): Job {
        // Collection lives in viewModelScope and is cancelled when the ViewModel is cleared.
        return onEach(action).launchIn(viewModelScope)
    }

    /** Те же подписки, что и ниже, с потоком в аргументе */
    @JvmName("receiveFlow")
    fun <F> receive(flow: Flow<F>, action: suspend (F) -> Unit): Job = flow.receive(action)

    /** Функция для отправки события из [ViewModel] */
    fun sendEvent(event: () -> V) = viewModelScope.launch {
        // The channel has no buffer, so the coroutine suspends until the View collects the event;
        // each event goes to a single collector.
        eventChannel.send(event())
    }

    /** Функция для обновления стейта из [ViewModel]; стейт приходит и получателем, и параметром */
    fun updateState(function: T.(T) -> T) {
        // Retries until no other writer changed the state between reading and writing, so the
        // function may run more than once and should have no side effects.
        while (true) {
            val oldValue = mutableStateFlow.value
            val newValue = function.invoke(oldValue, oldValue)
            if (mutableStateFlow.compareAndSet(oldValue, newValue)) {
                return
            }
        }
    }

    /**
     * Only tracks loading, error and finish; the data itself is dropped.
     */
    internal fun <F> Flow<Response<F>>.receiveResponse(wait: Boolean = true) {
        receiveData(wait) {}
    }

    @JvmName("receiveResponseOf")
    internal fun <F> receiveResponse(request: Flow<Response<F>>, wait: Boolean = true) =
        request.receiveResponse(wait)

    @JvmName("receiveStatusOf")
    internal fun receiveStatus(request: Flow<Status>) = request.receiveStatus()

    @JvmName("receiveDataOf")
    internal fun <F> receiveData(request: Flow<Response<F>>, wait: Boolean = true, action: suspend (F?) -> Unit) =
        request.receiveData(wait, action)

    internal fun Flow<Status>.receiveStatus() {
        // Maps Status to Response so status flows share the same loading counter as data flows.
        map<Status, Response<Unit>> {
            when (it) {
                is Status.Finished -> Response.Finished()
                is Status.Loading -> Response.Loading()
                is Status.Error -> Response.Error(it.exception)
            }
        }.receiveResponse()
    }

    internal fun <F> Flow<Response<F>>.receiveData(
        wait: Boolean = true,
        action: suspend (F?) -> Unit
    ) {
        // Guards against a second decrement from the same flow, e.g. an Error followed by
        // Finished, or several Data items with wait = false.
        val isFinished: AtomicBoolean = AtomicBoolean(false)

        val onFinished = {
            if (!isFinished.get()) {
                // Retried compare-and-set so concurrent finishes never lose a decrement; the
                // counter is clamped at 0, so a finish without a prior Loading leaves it at 0.
                while (true) {
                    val oldValue = pendingFlows.value
                    val newValue = (oldValue - 1).coerceAtLeast(0)
                    if (pendingFlows.compareAndSet(oldValue, newValue)) {
                        // Only the flow that takes the counter from 1 to 0 reports Finished, so
                        // with two loading flows the state stays Loading until both end.
                        if (oldValue == 1) {
                            updateState { getStateFromStatus(it, Status.Finished) }
                        }
                        break
                    }
                }
                isFinished.set(true)
            }
        }

        onEach {
            when (it) {
                is Response.Data -> {
                    action.invoke(it.data)
                    // With wait = false the first Data item counts as the end of loading; with
                    // wait = true only Finished or Error ends it.
                    if (!wait) {
                        onFinished()
                    }
                }

                is Response.Error -> {
                    updateState { state -> getStateFromStatus(state, Status.Error(it.exception)) }
                    // The action gets null on error so the caller can clear or reset what it
                    // shows.
                    action.invoke(null)
                    onFinished()
                }

                is Response.Finished -> {
                    onFinished()
                }

                is Response.Loading -> {
                    // Only the 0 to 1 transition sets Loading, so overlapping flows produce one
                    // Loading state instead of one per flow.
                    while (true) {
                        val oldValue = pendingFlows.value
                        val newValue = oldValue + 1
                        if (pendingFlows.compareAndSet(oldValue, newValue)) {
                            if (oldValue == 0) {
                                updateState { getStateFromStatus(it, Status.Loading) }
                            }
                            break
                        }
                    }
                }
            }
        }.launchIn(viewModelScope)
    }

    /** Компосабл-функция для обработки новых событий [event] на стороне [View] */
    @Composable
    @NonRestartableComposable
    fun collectEvents(block: FlowCollector<V>) {
        // The Unit key starts collection once per composition entry and cancels it when the
        // composable leaves.
        LaunchedEffect(key1 = Unit) {
            eventFlow.collect(block)
        }
    }

    /** Компосабл-функция для сбора новых стейтов [state] на стороне [View] */
    @Composable
    fun collectState(): State<T> {
        return stateFlow.collectAsState()
    }
}
