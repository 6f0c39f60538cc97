/*
 * Holds two reusable composable lambdas: one that draws nothing, and a search icon with a
 * translated label.
 */
package ru.galvalia.shopping.ui.screens.main.pages.home.components

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.theme.stringTranslation

internal object `ComposableSingletons$SearchBarKt` {
  // Empty slot content
  @Suppress("ktlint:standard:function-naming")
  internal val `lambda-1`: @Composable () -> Unit =
    {
    }

  /**
   * The tint is read from MaterialTheme during composition, so the icon follows whichever colour
   * scheme is current.
   */
  @Suppress("ktlint:standard:function-naming")
  internal val `lambda-2`: @Composable () -> Unit =
    {
      Icon(
        painter = painterResource(R.drawable.ic_search),
        contentDescription = stringTranslation(R.string.search),
        tint = MaterialTheme.colorScheme.onSurface,
      )
    }
}
