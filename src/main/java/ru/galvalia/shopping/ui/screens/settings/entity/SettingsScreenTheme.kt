/*
 * Lists the theme choices a settings screen can hold, Default included.
 */
package ru.galvalia.shopping.ui.screens.settings.entity

enum class SettingsScreenTheme {
    Dark,
    Default,
    Light
}
