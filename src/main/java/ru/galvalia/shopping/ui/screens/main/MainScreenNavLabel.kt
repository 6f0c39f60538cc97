/*
 * Draws a tab's label as one line of translated text, cut with an ellipsis when it is too long.
 */
package ru.galvalia.shopping.ui.screens.main

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import ru.galvalia.shopping.ui.screens.main.entity.MainScreenNavigation
import ru.galvalia.shopping.ui.theme.stringTranslation

/**
 * Only the page is needed, and nothing here depends on the selection state.
 */
internal class MainScreenNavLabel(
  private val page: MainScreenNavigation,
) {
  val content: @Composable () -> Unit = {
  Text(
    text = page.label.stringTranslation(),
    overflow = TextOverflow.Ellipsis,
    maxLines = 1,
  )
}
}
