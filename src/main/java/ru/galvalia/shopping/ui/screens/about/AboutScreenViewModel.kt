/*
 * Loads the About contact and turns use-case statuses into screen state and one-off events.
 * updateInfo stores the single "about" entry. getStateFromStatus toggles isLoading on loading and
 * finish. On an error it either shows a message or, for an invalid API key, logs out and requests
 * a new login.
 */
package ru.galvalia.shopping.ui.screens.about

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
import ru.galvalia.shopping.domain.use_cases.info.UpdateContactsUseCase
import ru.galvalia.shopping.ui.entity.ComposeViewModel
import ru.galvalia.shopping.ui.screens.about.entity.AboutScreenEvent
import ru.galvalia.shopping.ui.screens.about.entity.AboutScreenState

@HiltViewModel
class AboutScreenViewModel @Inject constructor(

	override val resourcesProvider: Provider<Resources>,

	private val updateContactsUseCase: UpdateContactsUseCase,

	private val manageAccountUseCase: ManageAccountUseCase,

	) : ComposeViewModel<AboutScreenState, AboutScreenEvent>() {

	override val initialState = AboutScreenState()

	/**
	 * Each call starts a new fetch, and a null list leaves the current info unchanged.
	 */
	fun updateInfo() {

		updateContactsUseCase()
			.receiveData { list ->
				list ?: return@receiveData
				// Only a single "about" contact is shown; none or several yield null
				updateState {
					copy(
						info = list
							.singleOrNull { it.type == "about" }
					)
				}
			}
	}

	/**
	 * Only the loading and finished statuses produce a new state. Errors just send events and fall
	 * through to return the state unchanged.
	 */
	override fun getStateFromStatus(state: AboutScreenState, status: Status): AboutScreenState {
		when (status) {
			is Status.Error -> {
				// May be null, and is passed as is to whichever event is sent.
				val error = status.exception.localizedMessage
				if (status.exception is InvalidApiKeyException) {
					// Re-check the account; if that completes normally, log out and ask for a new login
					manageAccountUseCase.get()
						.onCompletion { exception ->
							if (exception != null) return@onCompletion
							manageAccountUseCase.logout()
								.onCompletion {
									// onCompletion fires after both a normal and a failed logout,
									// so login is requested either way.
									sendEvent { AboutScreenEvent.RequestLogin(error) }
								}
								.receiveResponse()
						}
						.launchIn(viewModelScope)
				} else sendEvent { AboutScreenEvent.ShowMessage(error) }
			}
			is Status.Finished -> return state.copy(isLoading = false)
			is Status.Loading -> return state.copy(isLoading = true)
		}
		return state
	}
}
