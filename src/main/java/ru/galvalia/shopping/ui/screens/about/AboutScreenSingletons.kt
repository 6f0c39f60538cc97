/*
 * Holds the About screen's reusable composable pieces as lambda values inside a single object, so
 * each is created once and every caller receives the same instance. The pieces are the title, the
 * back icon and the progress bar. Text goes through stringTranslation rather than a plain string
 * resource.
 */
package ru.galvalia.shopping.ui.screens.about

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

internal object AboutScreenSingletons {
	/**
	 * Clipped to one line with an ellipsis, so a long translation never wraps.
	 */
	val title: @Composable () -> Unit = {
		Text(
			text = stringTranslation(R.string.about_us),
			overflow = TextOverflow.Ellipsis,
			maxLines = 1,
			style = MaterialTheme.typography.titleLarge
		)
	}

	val backIcon: @Composable () -> Unit = {
		Icon(
			painter = painterResource(id = R.drawable.ic_arrow_back),
			contentDescription = stringTranslation(R.string.go_back)
		)
	}

	/**
	 * The AnimatedVisibilityScope receiver lets this lambda be passed directly as
	 * AnimatedVisibility content.
	 */
	val progressBar: @Composable AnimatedVisibilityScope.() -> Unit = {
		LinearProgressIndicator(
			modifier = Modifier
				.fillMaxWidth()
		)
	}
}
