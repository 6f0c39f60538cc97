/*
 * Keeps the settings screen in step with the preferences stored through ManagePreferencesUseCase,
 * showing the saved values and writing back the user's choices. The three switches are loaded into
 * state once, when the view model is built. Theme and language are loaded only when updateTheme or
 * updateLanguage is called. Their setters run in viewModelScope: they update state, send an event
 * with the raw preference value, then save it. The switch setters run synchronously and save
 * before they update state.
 */
package ru.galvalia.shopping.ui.screens.settings

import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ru.galvalia.shopping.domain.interfaces.Status
import ru.galvalia.shopping.domain.use_cases.ManagePreferencesUseCase
import ru.galvalia.shopping.ui.entity.ComposeViewModel
import ru.galvalia.shopping.ui.screens.settings.entity.SettingsScreenEvent
import ru.galvalia.shopping.ui.screens.settings.entity.SettingsScreenLanguage
import ru.galvalia.shopping.ui.screens.settings.entity.SettingsScreenState
import ru.galvalia.shopping.ui.screens.settings.entity.SettingsScreenTheme

@HiltViewModel
class SettingsScreenViewModel @Inject constructor(
    private val managePreferencesUseCase: ManagePreferencesUseCase,
    override val resourcesProvider: Provider<Resources>
) : ComposeViewModel<SettingsScreenState, SettingsScreenEvent>() {

    override val initialState: SettingsScreenState = SettingsScreenState()

    /**
     * The Status is ignored and the state is returned unchanged, so this screen's state changes
     * only through the methods below.
     */
    override fun getStateFromStatus(
        state: SettingsScreenState,
        status: Status
    ): SettingsScreenState {
        return state
    }

    init {
        updateState {
            copy(
                rememberSorting = managePreferencesUseCase.rememberSorting,
                rememberFilters = managePreferencesUseCase.rememberFilters,
                countUnique = managePreferencesUseCase.countUnique
            )
        }
    }

    /**
     * Returns the stored value as well as mapping it. A null value means no override is set and
     * becomes Default.
     */
    fun updateTheme() = managePreferencesUseCase.isDarkTheme.also { isDarkTheme ->
        updateState {
            copy(
                theme = when (isDarkTheme) {
                    true -> SettingsScreenTheme.Dark
                    false -> SettingsScreenTheme.Light
                    null -> SettingsScreenTheme.Default
                }
            )
        }
    }

    /**
     * State is updated and the event is sent before the preference is written, so both carry the
     * new choice while storage still holds the old one.
     */
    fun setTheme(theme: SettingsScreenTheme): Job = viewModelScope.launch {
        with(managePreferencesUseCase) {
            val isDarkTheme: Boolean? = when (theme) {
                SettingsScreenTheme.Default -> null
                SettingsScreenTheme.Dark -> true
                SettingsScreenTheme.Light -> false
            }
            updateState { copy(theme = theme) }
            sendEvent { SettingsScreenEvent.OnThemeChanged(isDarkTheme) }
            this.isDarkTheme = isDarkTheme
        }
    }

    /**
     * Any other code, including null, maps to Default, so an unknown stored code is shown as
     * Default but is not overwritten.
     */
    fun updateLanguage() = managePreferencesUseCase.language.also { language ->
        updateState {
            copy(
                language = when (language) {
                    "en" -> SettingsScreenLanguage.English
                    "ru" -> SettingsScreenLanguage.Russian
                    "uk" -> SettingsScreenLanguage.Ukrainian
                    else -> SettingsScreenLanguage.Default
                }
            )
        }
    }

    /**
     * For example, Russian sends OnLanguageChanged("ru") and stores "ru", which updateLanguage
     * maps back to Russian. Default sends and stores null.
     */
    fun setLanguage(language: SettingsScreenLanguage): Job = viewModelScope.launch {
        with(managePreferencesUseCase) {
            val localLanguage: String? = when (language) {
                SettingsScreenLanguage.Default -> null
                SettingsScreenLanguage.English -> "en"
                SettingsScreenLanguage.Russian -> "ru"
                SettingsScreenLanguage.Ukrainian -> "uk"
            }
            updateState { copy(language = language) }
            sendEvent { SettingsScreenEvent.OnLanguageChanged(localLanguage) }
            this.language = localLanguage
        }
    }

    /**
     * Unlike setTheme, this returns no Job. The value is saved before state is updated.
     */
    fun setRememberSorting(value: Boolean) {
        with(managePreferencesUseCase) {
            rememberSorting = value
            updateState { copy(rememberSorting = value) }
        }
    }

    fun setRememberFilters(value: Boolean) {
        with(managePreferencesUseCase) {
            rememberFilters = value
            updateState { copy(rememberFilters = value) }
        }
    }

    fun setCountUnique(value: Boolean) {
        with(managePreferencesUseCase) {
            countUnique = value
            updateState { copy(countUnique = value) }
        }
    }

}
