/*
 * Holds one reusable row-scoped composable that shows the translated "more" text.
 */
package ru.galvalia.shopping.ui.screens.main.pages.home.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.theme.stringTranslation

internal object `ComposableSingletons$RecentlyViewedKt` {
  /**
   * Because it has a RowScope receiver, it can be passed only where row-scoped content is
   * expected.
   */
  @Suppress("ktlint:standard:function-naming")
  internal val `lambda-1`: @Composable RowScope.() -> Unit =
    {
      Text(stringTranslation(R.string.more))
    }
}
