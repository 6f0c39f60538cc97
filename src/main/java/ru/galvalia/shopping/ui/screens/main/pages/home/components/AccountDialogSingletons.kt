/*
 * Holds three shared composable lambdas: a close icon, a logout icon and a 2 dp vertical spacer.
 * Each is built once when the object initializes, and every read returns that same instance.
 */
package ru.galvalia.shopping.ui.screens.main.pages.home.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.theme.stringTranslation

internal object AccountDialogSingletons {
  /**
   * The translated close label is the icon's content description, so accessibility services can
   * announce the icon.
   */
  internal val closeIcon: @Composable () -> Unit =
    {
      Icon(
        painter = painterResource(R.drawable.ic_close),
        contentDescription = stringTranslation(R.string.action_close),
      )
    }

  /**
   * This follows the same pattern as the close icon, using the logout drawable and label.
   */
  internal val logoutIcon: @Composable () -> Unit =
    {
      Icon(
        painter = painterResource(R.drawable.ic_logout),
        contentDescription = stringTranslation(R.string.logout),
      )
    }

  /**
   * The spacer has a fixed 2 dp height and no width, so it adds only vertical space between its
   * siblings.
   */
  internal val gap: @Composable () -> Unit =
    {
      Spacer(Modifier.height(2.dp))
    }
}
