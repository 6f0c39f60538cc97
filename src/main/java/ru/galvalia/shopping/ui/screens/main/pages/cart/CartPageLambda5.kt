/*
 * Supplies the translated return-to-catalog text to a slot that receives a RowScope, which the
 * body ignores. Its structure matches CartPageLambda2: a skip test on the changed flags and the
 * composer, trace events around a plain Text call, and key 2114993501, which
 * CartPageSingletons.lambda5 also registers.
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

// 2114993501 — CartPage.kt(238) "return to catalog" button label
internal object CartPageLambda5 : Lambda<Unit>(3), Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // The infix function and binds tighter than !=, so this reads as (changed and 0x51) != 16,
        // the same test as the parenthesized form used in the two-parameter lambdas.
        if (changed and 0x51 != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    2114993501,
                    changed,
                    -1,
                    "ru.galvalia.shopping.ui.screens.main.pages.cart.ComposableSingletons\$CartPageKt.lambda-5.<anonymous> (CartPage.kt:238)"
                )
            }
            // Only the string and the composer are meaningful here; every styling argument is
            // zero, false or null, the same as for the clear label.
            Text(
                stringTranslation(R.string.return_to_catalog, composer, 0),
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
            // Keeps the previous label when the skip test holds.
            composer.skipToGroupEnd()
        }
    }
}
