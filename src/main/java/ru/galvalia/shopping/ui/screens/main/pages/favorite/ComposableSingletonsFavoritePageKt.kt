/*
 * Holds four fixed composable lambdas as static fields: a one-line title, two row-scoped text
 * labels and a full-width progress bar.
 */
package ru.galvalia.shopping.ui.screens.main.pages.favorite

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.theme.stringTranslation

object ComposableSingletonsFavoritePageKt {
  @JvmField
  val lambda_1: @Composable () -> Unit = @Composable() {

    // maxLines = 1 with Ellipsis keeps a long translated title on one line, ending in an ellipsis
    // instead of wrapping.
    Text(text = stringTranslation(R.string.favorite), overflow = TextOverflow.Ellipsis, maxLines = 1)
  }

  /**
   * A RowScope receiver matches the content slot type of Material buttons.
   */
  @JvmField
  val lambda_2: @Composable RowScope.() -> Unit = @Composable() {

    Text(text = stringTranslation(R.string.action_clear))
  }

  @JvmField
  val lambda_3: @Composable AnimatedVisibilityScope.() -> Unit = @Composable() {

    // No progress value is passed, so the bar runs indeterminate.
    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
  }

  @JvmField
  val lambda_4: @Composable RowScope.() -> Unit = @Composable() {

    Text(text = stringTranslation(R.string.return_to_catalog))
  }
}
