/*
 * Settings screen events for a changed language or theme; both values are nullable.
 */
package ru.galvalia.shopping.ui.screens.settings.entity

import ru.galvalia.shopping.ui.entity.ViewModelEvent

interface SettingsScreenEvent : ViewModelEvent {
    data class OnLanguageChanged(val language: String?) : SettingsScreenEvent
    data class OnThemeChanged(val dark: Boolean?) : SettingsScreenEvent
}
