/*
 * Small pieces for the contact screen's top area: a title, a back-arrow icon and a full-width
 * progress bar, with their text taken from stringTranslation.
 */
package ru.galvalia.shopping.ui.screens.contact

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow

import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.theme.stringTranslation

@Composable
internal fun ContactScreenTitle() {
    // Capped at one line, so a long translation ends in an ellipsis.
    Text(
        text = stringTranslation(
            id = R.string.contact_us
        ),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.titleLarge
    )
}

@Composable
internal fun ContactScreenBackIcon() {
    // Labels the arrow for screen readers.
    Icon(
        painter = painterResource(
            id = R.drawable.ic_arrow_back
        ),
        contentDescription = stringTranslation(
            id = R.string.go_back
        )
    )
}

/**
 * As an AnimatedVisibilityScope extension, it can be called only where that scope is the receiver,
 * such as inside AnimatedVisibility content.
 */
@Composable
internal fun AnimatedVisibilityScope.ContactScreenProgress() {
    LinearProgressIndicator(
        modifier = Modifier
            .fillMaxWidth()
    )
}
