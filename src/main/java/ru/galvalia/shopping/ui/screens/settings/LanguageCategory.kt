/*
 * Supplies lazy-list item content showing a SettingsCategory header titled with the language
 * string resource passed through stringTranslation.
 */
package ru.galvalia.shopping.ui.screens.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.screens.settings.components.SettingsCategory
import ru.galvalia.shopping.ui.theme.stringTranslation

val languageCategory: @Composable LazyItemScope.() -> Unit get() =
    {
        SettingsCategory(title = R.string.language.stringTranslation())
    }
