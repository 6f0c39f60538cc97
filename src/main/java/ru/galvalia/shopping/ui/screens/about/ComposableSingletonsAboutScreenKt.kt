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

internal object ComposableSingletonsAboutScreenKt {
	/**
	 * The title is kept to one line and ellipsized when too long.
	 */
	val lambda1: @Composable () -> Unit = {
		Text(
			text = stringTranslation(R.string.about_us),
			overflow = TextOverflow.Ellipsis,
			maxLines = 1,
			style = MaterialTheme.typography.titleLarge
		)
	}

	/**
	 * The content description lets screen readers announce the back icon.
	 */
	val lambda2: @Composable () -> Unit = {
		Icon(
			painter = painterResource(id = R.drawable.ic_arrow_back),
			contentDescription = stringTranslation(R.string.go_back)
		)
	}

	/**
	 * Its receiver is AnimatedVisibilityScope, so it only fits AnimatedVisibility content.
	 */
	val lambda3: @Composable AnimatedVisibilityScope.() -> Unit = {
		LinearProgressIndicator(
			modifier = Modifier
				.fillMaxWidth()
		)
	}
}
