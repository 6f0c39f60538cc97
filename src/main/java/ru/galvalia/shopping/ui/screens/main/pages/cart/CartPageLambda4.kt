/*
 * Draws the checkout icon from a drawable resource for a slot with no scope parameter. It follows
 * CartPageLambda1's skip-and-trace pattern under key 1900574353, the same key
 * CartPageSingletons.lambda4 uses.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.res.painterResource
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import ru.galvalia.shopping.R

// 1900574353 — CartPage.kt(330) checkout icon
internal object CartPageLambda4 : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the changed flags show nothing new and the composer is
        // skipping; skipToGroupEnd in the else branch then keeps the earlier icon.
        if ((changed and 0xb) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1900574353,
                    changed,
                    -1,
                    "ru.galvalia.shopping.ui.screens.main.pages.cart.ComposableSingletons\$CartPageKt.lambda-4.<anonymous> (CartPage.kt:330)"
                )
            }
            // The contentDescription is null, so the icon carries no accessibility text of its
            // own. painterResource loads the drawable inside the current composition.
            Icon(
                painterResource(R.drawable.ic_cart_checkout, composer, 0),
                null,
                null,
                0L,
                composer,
                56,
                12,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
