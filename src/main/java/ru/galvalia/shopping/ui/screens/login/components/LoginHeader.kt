/*
 * Draws the login screen's top block: a logo tinted in the theme colour above a centred title in a
 * padded column. The single visible flag shows or hides the whole block through an animated
 * visibility wrapper.
 */
package ru.galvalia.shopping.ui.screens.login.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.theme.AppColors
import ru.galvalia.shopping.ui.theme.AppSpacing
import ru.galvalia.shopping.ui.theme.AppTextStyles

/**
 * Defaults to visible, so callers that pass no argument always see the header.
 */
@Composable
fun LoginHeader(
    visible: Boolean = true
) {
    // When visible changes, the column animates in or out; when false, it leaves the composition
    // after the exit animation ends.
    AnimatedVisibility(
        visible = visible,
        content = {
            Column(
                modifier = Modifier.padding(AppSpacing.lg),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The tint recolours the drawable with AppColors.Primary, whatever colours the
                // drawable itself has.
                Icon(
                    modifier = Modifier
                        .size(140.dp),
                    painter = painterResource(R.drawable.logo),
                    tint = AppColors.Primary,
                    contentDescription = "Name app",
                )
                Spacer(modifier = Modifier.height(AppSpacing.md))
                Text(
                    text = "Вход",
                    style =  AppTextStyles.headLineLarge,
                    textAlign = TextAlign.Center
                )
            }
        }
    )
}
