/*
 * Settings screen state: theme and language, both Default unless given, with sorting and filters
 * remembered and unique counting off by default.
 */
package ru.galvalia.shopping.ui.screens.settings.entity

import ru.galvalia.shopping.ui.entity.ViewModelState

data class SettingsScreenState(
    val theme: SettingsScreenTheme = SettingsScreenTheme.Default,
    val language: SettingsScreenLanguage = SettingsScreenLanguage.Default,
    val rememberSorting: Boolean = true,
    val rememberFilters: Boolean = true,
    val countUnique: Boolean = false,
) : ViewModelState
