/*
 * Supplies lazy-list item content that shows a SettingsCategory header, first storing the theme
 * string from stringTranslation in a local and then passing it as the title.
 */
package ru.galvalia.shopping.ui.screens.settings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.screens.settings.components.SettingsCategory
import ru.galvalia.shopping.ui.theme.stringTranslation

val themeCategory: @Composable LazyItemScope.() -> Unit get() =
    {
        val title = R.string.theme.stringTranslation()
        SettingsCategory(title = title)
    }
