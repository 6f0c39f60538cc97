/*
 * Backs the contacts screen. updateContacts hands the contacts use case's result to receiveData
 * and writes the filtered list into state. The open* methods turn user taps into one-shot screen
 * events. getStateFromStatus maps a status to state: Loading and Finished set isLoading, and Error
 * sends events or triggers a logout and login request.
 */
package ru.galvalia.shopping.ui.screens.contact

import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import ru.galvalia.shopping.domain.exceptions.InvalidApiKeyException
import ru.galvalia.shopping.domain.interfaces.Status
import ru.galvalia.shopping.domain.use_cases.ManageAccountUseCase
import ru.galvalia.shopping.domain.use_cases.info.UpdateContactsUseCase
import ru.galvalia.shopping.ui.entity.ComposeViewModel
import ru.galvalia.shopping.ui.screens.contact.entity.ContactScreenEvent
import ru.galvalia.shopping.ui.screens.contact.entity.ContactScreenState

@HiltViewModel
class ContactScreenViewModel @Inject constructor(
    override val resourcesProvider: Provider<Resources>,
    private val updateContactsUseCase: UpdateContactsUseCase,
    private val manageAccountUseCase: ManageAccountUseCase
) : ComposeViewModel<ContactScreenState, ContactScreenEvent>() {
    override val initialState: ContactScreenState = ContactScreenState()

    fun updateContacts() {
        // A null result is ignored, so the current contacts stay as they are. Entries whose type
        // is exactly "about" are dropped; for example, phone, email and about becomes phone and
        // email.
        receiveData(updateContactsUseCase()) {
            it?.let { contacts ->
                updateState {
                    copy(
                        contacts = contacts.filter { item ->
                            item.type != "about"
                        }
                    )
                }
            }
        }
    }

    /**
     * Every argument defaults to null, so an OpenMap event can carry no coordinates or label at
     * all.
     */
    fun openMap(
        latitude: Double? = null,
        longitude: Double? = null,
        label: String? = null
    ): Job = sendEvent {
        ContactScreenEvent.OpenMap(
            latitude = latitude,
            longitude = longitude,
            label = label
        )
    }

    /**
     * Each open* method returns the Job from sendEvent, so a caller can wait for or cancel
     * delivery of the event.
     */
    fun openDial(phone: String): Job = sendEvent {
        ContactScreenEvent.OpenDial(phone = phone)
    }

    fun openTelegram(channel: String): Job = sendEvent {
        ContactScreenEvent.OpenTelegram(channel = channel)
    }

    fun openVK(group: String): Job = sendEvent {
        ContactScreenEvent.OpenVK(group = group)
    }

    fun openMail(email: String): Job = sendEvent {
        ContactScreenEvent.OpenMail(email = email)
    }

    fun openWebsite(url: String): Job = sendEvent {
        ContactScreenEvent.OpenWebsite(url = url)
    }

    /**
     * Loading and Finished only toggle isLoading; all other state fields are kept as they are.
     */
    override fun getStateFromStatus(state: ContactScreenState, status: Status): ContactScreenState = state.run {
        return when (status) {
            is Status.Loading -> copy(
                isLoading = true
            )

            is Status.Finished -> copy(
                isLoading = false
            )

            is Status.Error -> {
                // The message is read once, before branching, so the login request and the shown
                // message carry the same text. localizedMessage may be null.
                val message = status.exception.localizedMessage

                when (status.exception) {
                    is InvalidApiKeyException -> {
                        // Log out once the account flow finishes cleanly, then ask the user to log in again
                        manageAccountUseCase
                            .get()
                            .onCompletion { throwable ->
                                if (throwable == null) receiveResponse(
                                    manageAccountUseCase
                                        .logout()
                                        .onCompletion {
                                            sendEvent {
                                                ContactScreenEvent.RequestLogin(
                                                    message = message
                                                )
                                            }
                                        }
                                )
                            }
                            .launchIn(viewModelScope)
                    }

                    else -> {
                        sendEvent {
                            ContactScreenEvent.ShowMessage(
                                message = message
                            )
                        }
                    }
                }

                // On error the state is returned unchanged, including isLoading. The events and
                // logout run asynchronously after this returns.
                this
            }
        }
    }
}
