/*
 * Builds the constraint-layout content for one catalog product card. It resets the layout scope,
 * creates eight references and emits an image, three text lines, a price or a spacer, a favorite
 * button, a spacer and a cart button, each placed by a constraint object tied to other references.
 * The product's availability dims the image and switches the text colors. A side effect then
 * snapshots the scope's container, seeding the shared start and end states the first time and
 * sending later snapshots through the channel.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.sourceInformation
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.skydoves.landscapist.glide.GlideImage

import kotlinx.coroutines.channels.Channel

import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.ui.components.CartButton
import ru.galvalia.shopping.ui.components.Price

/**
 * The constructor carries everything the content lambda reads: the layout bookkeeping states and
 * channel, the product, the callbacks, and the flag values forwarded to child composables.
 */
class ItemProductConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val changedBits: Int,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val product: Product,
    private val onFavorite: () -> Unit,
    private val dirty: Int,
    private val enabled: Boolean,
    private val onAddToCart: () -> Unit,
    private val focused: MutableState<Boolean>,
    private val onPurchaseCommit: (Int) -> Unit,
    private val onPurchaseDelete: () -> Unit,
    private val onFocus: () -> Unit
) : (Composer, Int) -> Unit {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        sourceInformation(composer, "C401@17605L14,403@17676L692:ConstraintLayout.kt#fysre8")
        // Renders only when the changed flags or the composer require it; otherwise the else
        // branch reuses the previous output.
        if ((changed and 0xb) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -638189833,
                    changed,
                    -1,
                    "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:391)"
                )
            }
            contentTracker.value = Unit
            // The source is only moved from Unknown to Content, so a value set earlier elsewhere
            // is kept.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Clears whatever the previous pass recorded so refs and constraints start fresh
            // instead of piling up across recompositions.
            scope.reset()
            val refs = scope.createRefs()
            // Ref roles: 1 image, 2 title, 3 code, 4 vendor code, 5 price or its spacer, 6
            // favorite, 7 cart button, 8 spacer between price and cart button.
            val (componentRef1) = refs
            val componentRef2 = refs.component2()
            val componentRef3 = refs.component3()
            val componentRef4 = refs.component4()
            val componentRef5 = refs.component5()
            val componentRef6 = refs.component6()
            val componentRef7 = refs.component7()
            val componentRef8 = refs.component8()
            // For example, an unavailable product draws its image at half opacity (0.5f) instead
            // of fully opaque.
            val imageAlpha = if (product.isAvailable) 1f else 0.5f
            // The shadow is applied before the clip, so it follows the same 12dp rounded shape
            // without being cut off; the image is 140dp tall and its width comes from
            // ParentEdgesConstraint.
            GlideImage(
                product.imageUrl,
                scope.constrainAs(
                    Modifier
                        .shadow(1.dp, RoundedCornerShape(12.dp))
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color.White)
                        .height(140.dp),
                    componentRef1,
                    ParentEdgesConstraint
                ),
                null, null, null, null,
                ContentScale.Fit, null,
                imageAlpha,
                null, null, null, 0,
                ComposableSingletonsItemProduct.lambda3,
                null,
                ComposableSingletonsItemProduct.lambda4,
                composer, 1572864, 199680, 24252
            )
            // The short title is limited to two lines and ellipsized, with its position derived
            // from the image ref.
            Text(
                product.titleShort,
                scope.constrainAs(Modifier, componentRef2, ItemTitleConstraint(componentRef1)),
                if (product.isAvailable) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline,
                androidx.compose.ui.unit.TextUnit.Unspecified, null, null, null, androidx.compose.ui.unit.TextUnit.Unspecified, null, null,
                androidx.compose.ui.unit.TextUnit.Unspecified, TextOverflow.Ellipsis, false, 2, 0,
                null, MaterialTheme.typography.bodyMedium, composer, 0, 3120, 55288
            )
            // The code fits on one line and is positioned from the title ref, so each text line
            // chains off the one before it.
            Text(
                product.code,
                scope.constrainAs(Modifier, componentRef3, ItemCodeConstraint(componentRef2)),
                if (product.isAvailable) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline,
                androidx.compose.ui.unit.TextUnit.Unspecified, null, null, null, androidx.compose.ui.unit.TextUnit.Unspecified, null, null,
                androidx.compose.ui.unit.TextUnit.Unspecified, TextOverflow.Ellipsis, false, 1, 0,
                null, MaterialTheme.typography.labelMedium, composer, 0, 3120, 55288
            )
            Text(
                product.vendorCode,
                scope.constrainAs(Modifier, componentRef4, ItemVendorCodeConstraint(componentRef3)),
                if (product.isAvailable) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline,
                androidx.compose.ui.unit.TextUnit.Unspecified, null, null, null, androidx.compose.ui.unit.TextUnit.Unspecified, null, null,
                androidx.compose.ui.unit.TextUnit.Unspecified, TextOverflow.Ellipsis, false, 1, 0,
                null, MaterialTheme.typography.bodySmall, composer, 0, 3120, 55288
            )
            // Ref 5 always gets a composable: the price when one exists, otherwise a spacer. This
            // keeps the spacer at ref 8, which links to ref 5, resolvable in both cases.
            if (product.price != null) {
                // Each branch has its own group key, so switching between price and spacer
                // replaces that slot instead of reusing mismatched state.
                composer.startReplaceableGroup(1484857274)
                Price(
                    product.price,
                    scope.constrainAs(
                        Modifier,
                        componentRef5,
                        ItemPriceConstraint(componentRef2, componentRef3)
                    ),
                    if (product.isAvailable) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline,
                    null, null, null, false, composer, 0, 120
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(1484857705)
                Spacer(
                    modifier = scope.constrainAs(
                        Modifier,
                        componentRef5,
                        ItemPriceSpacerConstraint(componentRef2, componentRef3)
                    ),
                    composer = composer
                )
                composer.endReplaceableGroup()
            }
            // The favorite button is positioned from the image ref, and its icon content is built
            // from the product.
            IconButton(
                onFavorite,
                scope.constrainAs(Modifier, componentRef6, ItemFavoriteConstraint(componentRef1)),
                false,
                null, null,
                composableLambda(composer, 1877190888, true, FavoriteIconContent(product)),
                composer, 0x30000 or (dirty shr 21 and 0xe), 28
            )
            // Ref 7 is linked here before the cart button is emitted, which works because all refs
            // were created up front.
            Spacer(
                modifier = scope.constrainAs(Modifier, componentRef8, ItemSpacerConstraint(componentRef7, componentRef5)),
                composer = composer
            )
            // The commit and focus callbacks are wrapped together with the shared focused state
            // before they reach the cart button.
            CartButton(
                scope.constrainAs(Modifier, componentRef7, ItemCartButtonConstraint(componentRef1, componentRef8)),
                enabled,
                onAddToCart,
                ItemPurchaseCommitAction(onPurchaseCommit, focused),
                onPurchaseDelete,
                ItemFocusAction(onFocus, focused),
                product,
                null,
                composer,
                (dirty and 0x70) or (dirty shr 6 and 0x380) or (0xe000 and (dirty shr 6)) or (dirty shl 12 and 0x380000), 128
            )
            // The first composition seeds both constraint sets; later ones are sent for animation.
            SideEffect(
                {
                    // Cloning the container means later edits to the scope do not change the
                    // snapshot that was stored or sent.
                    val raw = RawConstraintSet(scope.containerObject.clone())
                    // On the first pass both states get the same snapshot, so start equals end.
                    // Every later pass sends its snapshot with trySend, which does not suspend,
                    // and any failed send is ignored.
                    if (start.value == null || end.value == null) {
                        start.value = raw
                        end.value = start.value
                    } else {
                        channel.trySend(raw)
                    }
                },
                composer,
                0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // While skipping, this jumps past the group so the previously composed children stay
            // as they are.
            composer.skipToGroupEnd()
        }
    }
}
