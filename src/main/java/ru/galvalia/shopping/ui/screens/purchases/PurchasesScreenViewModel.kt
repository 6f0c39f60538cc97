/*
 * Holds the purchases screen state and refreshes the order list through the order use case.
 * getStateFromStatus turns each request Status into the isTransferringData flag, and on errors
 * emits a one-off screen event instead of changing other fields. An invalid API key starts a chain
 * in viewModelScope: read the account, log out, then request login.
 */
package ru.galvalia.shopping.ui.screens.purchases

import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import ru.galvalia.shopping.domain.exceptions.InvalidApiKeyException
import ru.galvalia.shopping.domain.interfaces.Status
import ru.galvalia.shopping.domain.use_cases.ManageAccountUseCase
import ru.galvalia.shopping.domain.use_cases.ManageOrderUseCase
import ru.galvalia.shopping.ui.entity.ComposeViewModel
import ru.galvalia.shopping.ui.screens.purchases.entity.PurchasesScreenEvent
import ru.galvalia.shopping.ui.screens.purchases.entity.PurchasesScreenState

@HiltViewModel
class PurchasesScreenViewModel @Inject constructor(
    override val resourcesProvider: Provider<Resources>,
    private val manageAccountUseCase: ManageAccountUseCase,
    private val manageOrderUseCase: ManageOrderUseCase
) : ComposeViewModel<PurchasesScreenState, PurchasesScreenEvent>() {
    override val initialState = PurchasesScreenState()

    /**
     * A null result from the refresh clears the list rather than keeping the old orders.
     */
    fun updateOrders() = receiveData(
        request = manageOrderUseCase.updateAllOrders()
    ) { orders ->
        updateState { copy(orders = orders ?: emptyList()) }
    }

    override fun getStateFromStatus(
        state: PurchasesScreenState,
        status: Status
    ) = when (status) {
        is Status.Loading -> state.copy(isTransferringData = true)
        is Status.Finished -> state.copy(isTransferringData = false)
        is Status.Error -> {
            // The message is read once here so that the same text reaches RequestLogin after the
            // asynchronous logout chain finishes.
            val message = status.exception.localizedMessage
            // If reading the account ends with an exception, the logout is skipped and no login
            // event is sent.
            if (status.exception is InvalidApiKeyException) {
                // Once the current account has been read, log out and ask the user to sign in again
                manageAccountUseCase.get()
                    .onCompletion { exception ->
                        if (exception == null) receiveResponse(
                            request = manageAccountUseCase.logout()
                                .onCompletion {
                                    // onCompletion runs after the logout whether it succeeded or
                                    // failed, so login is requested in both cases.
                                    sendEvent { PurchasesScreenEvent.RequestLogin(message) }
                                }
                        )
                    }.launchIn(viewModelScope)
            } else sendEvent {
                PurchasesScreenEvent.ShowMessage(message)
            }
            // Errors only emit events; the incoming state is returned with isTransferringData
            // unchanged.
            state
        }
    }
}
