/*
 * Back button for a top bar: an arrow icon whose click calls the supplied onExit callback, with a
 * translated back label for accessibility.
 */
package ru.galvalia.shopping.ui.screens.product

import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.theme.stringTranslation

@Composable
internal fun NavigationIcon(onExit: () -> Unit) {
    IconButton(onClick = { onExit() }) {
        Icon(painter = painterResource(R.drawable.ic_arrow_left),
            contentDescription = stringTranslation(R.string.back))
    }
}
