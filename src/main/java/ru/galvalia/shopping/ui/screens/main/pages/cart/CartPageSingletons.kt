/*
 * Holds one shared composable-lambda instance per cart lambda object. The instances are created
 * once, when CartPageSingletons is first accessed, so callers reuse the same function objects.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

object CartPageSingletons {
    /**
     * Each key must match the trace key inside its lambda's invoke and stay distinct from the
     * others. The false flag turns off tracking, and the cast restores the function type that
     * callers expect.
     */
    internal val lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(2024812879, false, CartPageLambda1) as Function2<Composer, Int, Unit>
    internal val lambda2: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(-1430087227, false, CartPageLambda2) as Function3<RowScope, Composer, Int, Unit>
    internal val lambda3: Function3<AnimatedVisibilityScope, Composer, Int, Unit> = composableLambdaInstance(-1000750669, false, CartPageLambda3) as Function3<AnimatedVisibilityScope, Composer, Int, Unit>
    internal val lambda4: Function2<Composer, Int, Unit> = composableLambdaInstance(1900574353, false, CartPageLambda4) as Function2<Composer, Int, Unit>
    internal val lambda5: Function3<RowScope, Composer, Int, Unit> = composableLambdaInstance(2114993501, false, CartPageLambda5) as Function3<RowScope, Composer, Int, Unit>
}
