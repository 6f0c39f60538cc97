/*
 * Holds ready-made composable lambdas for the catalog page: icons, a full-width progress bar and a
 * reset label. Each is an object property, so every read returns the same lambda instance, which
 * can be passed straight into slot parameters of other composables.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import ru.galvalia.shopping.ui.theme.stringTranslation

object CatalogPageSingletons {

    /**
     * The content description comes from stringTranslation, so screen readers announce the
     * localized go-back text.
     */
    internal val backIcon: @Composable () -> Unit = {
        Icon(painterResource(ru.galvalia.shopping.R.drawable.ic_arrow_back),
            stringTranslation(ru.galvalia.shopping.R.string.go_back)
        )
    }

    internal val searchIcon: @Composable () -> Unit = {
        Icon(painterResource(ru.galvalia.shopping.R.drawable.ic_search),
            stringTranslation(ru.galvalia.shopping.R.string.search),
            tint = MaterialTheme.colorScheme.onSurface
        )
    }

    /**
     * The AnimatedVisibilityScope receiver lets this lambda be passed directly as
     * AnimatedVisibility content.
     */
    internal val progressBar: @Composable AnimatedVisibilityScope.() -> Unit = {
        LinearProgressIndicator(
            modifier = Modifier.fillMaxWidth())
    }

    /**
     * A null content description marks this icon as decorative, so accessibility services skip it.
     */
    internal val sortIcon: @Composable () -> Unit = {
        Icon(painterResource(ru.galvalia.shopping.R.drawable.ic_sort_small), null)
    }

    internal val dropDownIcon: @Composable () -> Unit = {
        Icon(painterResource(ru.galvalia.shopping.R.drawable.ic_arrow_drop_down_small), null)
    }

    /**
     * The RowScope receiver matches Row-based content slots, such as a button's content.
     */
    internal val resetLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringTranslation(ru.galvalia.shopping.R.string.action_reset),
            color = MaterialTheme.colorScheme.onSurface)
    }
}
