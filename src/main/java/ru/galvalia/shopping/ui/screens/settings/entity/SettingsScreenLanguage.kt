/*
 * Lists the language choices a settings screen can hold, Default included.
 */
package ru.galvalia.shopping.ui.screens.settings.entity

enum class SettingsScreenLanguage {
    Default,
    English,
    Russian,
    Ukrainian
}
