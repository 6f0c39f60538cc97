/*
 * Holds one shared RowScope composable showing the translated add-to-cart label in the theme's
 * primary colour and labelLarge style, reused through the single top-level instance.
 */
package ru.galvalia.shopping.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.theme.stringTranslation

internal val ComposableSingletonsCartButtonKt = ComposableSingletonsCartButtonKt()

@Suppress("LocalVariableName")
class ComposableSingletonsCartButtonKt {
    // Typed as a RowScope extension, so it can be passed wherever row content is expected.
    @Suppress("NonSkippableComposable")
    internal val `lambda-1`: @Composable RowScope.() -> Unit = {
        Text(
            stringTranslation(R.string.add_to_cart),
            color = MaterialTheme.colorScheme.primary,
            style = MaterialTheme.typography.labelLarge
        )
    }
}
