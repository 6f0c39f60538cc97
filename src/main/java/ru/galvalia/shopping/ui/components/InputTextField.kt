/*
 * A text field without decoration, drawn in a Box with an optional placeholder underneath. The
 * caller owns the value and receives edits through onValueChange, and the placeholder is composed
 * only while the value is empty.
 */
package ru.galvalia.shopping.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle

/**
 * A bare text field for app bars: no frame, only the text, and the placeholder while it is empty.
 */
@Composable
fun InputTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    textStyle: TextStyle = LocalTextStyle.current,
    placeholder: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
) {
    // The modifier sizes the Box and the field fills its width, so the placeholder and the text
    // share one area.
    Box(modifier) {
        // The placeholder is composed before the field, so the field draws over it; it goes away
        // with the first typed character.
        if (value.isEmpty()) placeholder?.invoke()
        // The text colour is always onSurface, overriding any colour in textStyle, and the
        // decoration box draws only the raw text.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            textStyle = textStyle.copy(color = MaterialTheme.colorScheme.onSurface),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
            decorationBox = { innerTextField -> innerTextField() }
        )
    }
}
