/*
 * Holds reusable composable lambdas for the home page: two tinted icons whose content descriptions
 * come from stringTranslation, and a fixed-height spacer for lazy lists. Because they are vals in
 * an object, each lambda is created once and callers share the same instance.
 */
package ru.galvalia.shopping.ui.screens.main.pages.home

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.theme.stringTranslation

object HomePageSingletons {
  /**
   * Tinted with the primary color, unlike the scanner icon, which uses onSurface.
   */
  internal val profileIcon: @Composable (() -> Unit) =
      @Composable {
        Icon(painter =
        painterResource(R.drawable.ic_account_big_filled), contentDescription =
        stringTranslation(R.string.profile), tint = MaterialTheme.colorScheme.primary)
      }

  internal val scannerIcon: @Composable (() -> Unit) =
      @Composable {
        Icon(painter = painterResource(R.drawable.ic_scanner), contentDescription =
        stringTranslation(R.string.scan), tint = MaterialTheme.colorScheme.onSurface)
      }

  /**
   * The LazyItemScope receiver lets it serve directly as lazy-list item content, adding 16 dp of
   * height.
   */
  internal val spacer: @Composable (LazyItemScope.() -> Unit) =
      @Composable {
        Spacer(modifier = Modifier.height(16.dp))
      }
}
