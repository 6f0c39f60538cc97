/*
 * Shows a full-width linear progress indicator in a slot that receives an AnimatedVisibilityScope.
 * Trace events under key -1000750669 surround the call, and CartPageSingletons.lambda3 registers
 * the same key.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda

// -1000750669 — CartPage.kt(212) linear progress indicator
internal object CartPageLambda3 : Lambda<Unit>(3), Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    /**
     * Unlike the other cart lambdas, this body has no skip test, so it runs on every invocation
     * whatever the changed flags say.
     */
    override fun invoke(visibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(
                -1000750669,
                changed,
                -1,
                "ru.galvalia.shopping.ui.screens.main.pages.cart.ComposableSingletons\$CartPageKt.lambda-3.<anonymous> (CartPage.kt:212)"
            )
        }
        // This overload takes no progress value, so the bar shows activity rather than a fraction
        // complete; fillMaxWidth stretches it across the slot.
        LinearProgressIndicator(
            Modifier.fillMaxWidth(),
            0L,
            0L,
            0,
            0.0f,
            composer,
            6,
            30,
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
