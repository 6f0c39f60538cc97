/*
 * Provides the settings screen title as a Text in the theme's titleLarge style, with its text
 * taken from the settings string resource via stringTranslation.
 */
package ru.galvalia.shopping.ui.screens.settings

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.theme.stringTranslation

/**
 * Together, maxLines = 1 and Ellipsis keep the title to a single line and cut off any overflow
 * with a trailing ellipsis instead of wrapping.
 */
val settingsTitle: @Composable () -> Unit get() =
    {
        Text(
            text = R.string.settings.stringTranslation(),
            style = MaterialTheme.typography.titleLarge,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
