/*
 * Draws the cart title as one line of translated text for a slot with no scope parameter. invoke
 * either skips the call or runs Text between optional trace start and end events. Its key,
 * 2024812879, is the same key under which CartPageSingletons.lambda1 wraps this object.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.text.style.TextOverflow
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.theme.stringTranslation

// 2024812879 — CartPage.kt(186) single-line cart label
internal object CartPageLambda1 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless the changed flags report nothing new and the composer is skipping;
        // in that case the else branch calls skipToGroupEnd and the earlier output stays.
        if ((changed and 0xb) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    2024812879,
                    changed,
                    -1,
                    "ru.galvalia.shopping.ui.screens.main.pages.cart.ComposableSingletons\$CartPageKt.lambda-1.<anonymous> (CartPage.kt:186)"
                )
            }
            // softWrap false, maxLines 1 and TextOverflow.Ellipsis together keep a long label on a
            // single line, cut off with an ellipsis.
            Text(
                stringTranslation(R.string.cart, composer, 0),
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                TextOverflow.Ellipsis,
                false,
                1,
                0,
                null,
                null,
                composer,
                0,
                3120,
                120830,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Reached only when the skip test holds, so no Text is emitted again.
            composer.skipToGroupEnd()
        }
    }
}
