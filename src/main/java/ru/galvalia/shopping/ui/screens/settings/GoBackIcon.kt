/*
 * Provides a composable that draws the ic_arrow_back drawable as an Icon, using the go_back string
 * from stringTranslation as its accessibility content description.
 */
package ru.galvalia.shopping.ui.screens.settings

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.theme.stringTranslation

val goBackIcon: @Composable () -> Unit get() =
    {
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_back),
            contentDescription = R.string.go_back.stringTranslation(),
        )
    }
