/*
 * Supplies the translated clear-action text to a slot that receives a RowScope, which the body
 * does not use. Like CartPageLambda1, it tests whether it can skip and wraps Text in trace events.
 * Here the key is -1430087227, which CartPageSingletons.lambda2 also uses.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import ru.galvalia.shopping.R
import ru.galvalia.shopping.ui.theme.stringTranslation

// -1430087227 — CartPage.kt(204) clear button label
internal object CartPageLambda2 : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // The mask and expected value differ from the scope-less lambdas because this function
        // takes an extra parameter. The body is skipped only when the masked flags equal 16 and
        // the composer is skipping.
        if (changed and 0x51 != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1430087227,
                    changed,
                    -1,
                    "ru.galvalia.shopping.ui.screens.main.pages.cart.ComposableSingletons\$CartPageKt.lambda-2.<anonymous> (CartPage.kt:204)"
                )
            }
            // Unlike CartPageLambda1, this call passes 0 for overflow, false for softWrap and 0
            // for maxLines, with a different final flags value, so no single-line ellipsis is
            // requested.
            Text(
                stringTranslation(R.string.action_clear, composer, 0),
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
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                0,
                0,
                131070,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Keeps the previously emitted label when the skip test holds.
            composer.skipToGroupEnd()
        }
    }
}
