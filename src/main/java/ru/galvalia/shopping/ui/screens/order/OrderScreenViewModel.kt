/*
 * ViewModel for the order screen. It loads an order, edits its comment, completes it, and turns
 * use-case status into a loading flag or one-off events. State changes only through updateState
 * copies, and events go out through sendEvent. An invalid API key error logs the user out and then
 * asks for a new login.
 */
package ru.galvalia.shopping.ui.screens.order

import android.content.res.Resources

import androidx.lifecycle.viewModelScope

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject
import javax.inject.Provider

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

import ru.galvalia.shopping.domain.exceptions.InvalidApiKeyException
import ru.galvalia.shopping.domain.interfaces.Status
import ru.galvalia.shopping.domain.models.Order
import ru.galvalia.shopping.domain.use_cases.ManageAccountUseCase
import ru.galvalia.shopping.domain.use_cases.ManagePreferencesUseCase
import ru.galvalia.shopping.domain.use_cases.order.CompleteOrderUseCase
import ru.galvalia.shopping.domain.use_cases.order.GetOrderUseCase
import ru.galvalia.shopping.ui.entity.ComposeViewModel
import ru.galvalia.shopping.ui.screens.order.entity.OrderScreenEvent
import ru.galvalia.shopping.ui.screens.order.entity.OrderScreenState

@HiltViewModel
class OrderScreenViewModel @Inject constructor(
    override val resourcesProvider: Provider<Resources>,
    private val getOrderUseCase: GetOrderUseCase,
    private val completeOrderUseCase: CompleteOrderUseCase,
    private val manageAccountUseCase: ManageAccountUseCase,
    managePreferencesUseCase: ManagePreferencesUseCase
) : ComposeViewModel<OrderScreenState, OrderScreenEvent>() {

    override val initialState: OrderScreenState = OrderScreenState()

    init {
        // Subscribed in init so countUnique follows the preference flow before any screen call.
        receive(managePreferencesUseCase.countUniqueFlow) { countUnique ->
            updateState { it.copy(countUnique = countUnique) }
        }
    }

    /**
     * A null id loads the current order and sets isOrderCurrent to true; any id, say 5, loads that
     * order with isOrderCurrent false.
     */
    fun refreshOrder(id: Int? = null) = viewModelScope.launch {
        val order = getOrderUseCase.invoke(id)
        updateState { it.copy(order = order, isOrderCurrent = id == null) }
    }

    fun onCommentChanged(value: String) {
        // Only the comment field of the order in state changes; the copy keeps every other field.
        updateState { it.copy(order = it.order.copy(comment = value)) }
    }

    fun onCompleteOrder(order: Order) {
        // A null result changes nothing; a non-null one clears the order to Order() and then sends
        // Proceed with the order passed in, not the one held in state.
        receiveData(completeOrderUseCase.invoke(order)) { result ->
            if (result != null) {
                updateState { it.copy(order = Order()) }
                sendEvent { OrderScreenEvent.Proceed(order) }
            }
        }
    }

    override fun getStateFromStatus(state: OrderScreenState, status: Status): OrderScreenState =
        when (status) {
            is Status.Loading -> state.copy(isLoading = true)
            is Status.Finished -> state.copy(isLoading = false)
            is Status.Error -> {
                // Read before branching so both RequestLogin and ShowMessage carry the same
                // message, which may be null.
                val msg = status.exception.localizedMessage
                if (status.exception is InvalidApiKeyException) {
                    // Invalid API key: log out and ask the user to sign in again
                    manageAccountUseCase.get()
                        .onCompletion {
                            // Logout runs only if loading the account finished without an
                            // exception; otherwise no RequestLogin event is sent.
                            if (it == null) {
                                receiveResponse(
                                    manageAccountUseCase.logout().onCompletion {
                                        sendEvent { OrderScreenEvent.RequestLogin(msg) }
                                    })
                            }
                        }
                        .launchIn(viewModelScope)
                } else {
                    sendEvent { OrderScreenEvent.ShowMessage(msg) }
                }
                // An error leaves the state as it was, isLoading included.
                state
            }
        }
}
