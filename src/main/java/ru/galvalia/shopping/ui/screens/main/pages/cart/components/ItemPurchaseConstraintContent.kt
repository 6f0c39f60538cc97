/*
 * Renders one cart row for a product inside a constraint layout and records the constraint set it
 * produces. Calling the instance marks the content as composed and resets the shared layout scope.
 * It then creates eight references and places a thumbnail, three text lines, a price, an overflow
 * menu, a spacer and a quantity button, each bound by a constraint lambda from the private helpers
 * below. Menu items and the quantity button report back through the constructor callbacks, and the
 * button's commit and focus handlers also flip the shared focused flag. After every composition a
 * side effect snapshots the scope's constraints: the first snapshot seeds the start and end
 * holders, and later ones go into the channel.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.coroutines.channels.Channel
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.ui.components.CartButton
import ru.galvalia.shopping.ui.components.Price

/**
 * Keeps the constraint layout state passed in by the caller, meaning the tracker, composition
 * source, scope, start and end sets and channel, alongside the product, the enabled flag and the
 * row callbacks; invoke calls composables, so it must run during composition.
 */
class ItemPurchaseConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val channel: Channel<RawConstraintSet>,
    private val purchase: Product,
    private val enabled: Boolean,
    private val focused: MutableState<Boolean>,
    private val onPurchaseCommit: (String) -> Unit,
    private val onPurchaseDelete: () -> Unit,
    private val onFocus: () -> Unit,
    private val dirty: Int,
    private val onFavorite: (Product) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Assigning the tracker on every call writes to that state each time this content
        // composes.
        contentTracker.value = Unit
        // Only an unknown source is relabelled as content; a source that is already set is left
        // alone.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting clears the scope before references and constraints are declared again, so each
        // composition starts from an empty scope instead of adding to the previous one.
        scope.reset()
        // Destructuring takes the eight references in declaration order; endHolder is the anchor
        // that separates the price from the cart button.
        val (thumbImageRef, titleRef, codeRef, vendorRef, priceRef, menuRef, cartRef, endHolder) = scope.createRefs()
        // Unavailable products draw their thumbnail at half opacity, 0.5f, while available ones
        // use 1f.
        val alpha = if (purchase.isAvailable) {
            1f
        } else {
            .5f
        }
        // Menu open state belongs to this row, survives recomposition and starts closed.
        var expanded by remember { mutableStateOf(false) }
        GlideImage(
            imageModel = purchase.thumbUrl,
            modifier = scope.constrainAs(
                Modifier
                    .shadow(
                        elevation = 1.dp,
                        shape = RoundedCornerShape(12.dp),
                    )
                    .clip(RoundedCornerShape(12.dp)) // спасает от того, что тень квадратная
                    .background(Color.White)
                    .size(100.dp),
                thumbImageRef,
                imageConstraints,
            ),
            contentScale = ContentScale.Fit,
            alpha = alpha,
            loading = {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            },
        )

        // Each constraint lambda is remembered with its references as keys, so it is rebuilt only
        // when a key differs from the one used in the previous composition.
        val titleConstraints = remember(menuRef, thumbImageRef) { titleConstraints(menuRef, thumbImageRef) }
        Text(
            text = purchase.titleShort,
            modifier = scope.constrainAs(Modifier, titleRef, titleConstraints),
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodyMedium,
            color = if (purchase.isAvailable) {
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant
            }
        )
        val codeConstraints = remember(titleRef) { codeConstraints(titleRef) }
        Text(
            text = purchase.code,
            modifier = scope.constrainAs(Modifier, codeRef, codeConstraints),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.labelMedium,
            color = if (purchase.isAvailable) {
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant
            }
        )
        val vendorCodeConstraints = remember(codeRef) { vendorCodeConstraints(codeRef) }
        Text(
            text = purchase.vendorCode,
            modifier = scope.constrainAs(Modifier, vendorRef, vendorCodeConstraints),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodySmall,
            color = if (purchase.isAvailable) {
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant
            }
        )
        val priceConstraints = remember(titleRef, vendorRef) { priceConstraints(titleRef, vendorRef) }
        // Shows the line total, not the unit price: a price of 120f with 3 in the cart gives 360f,
        // and a missing price counts as 0f, so the total is 0f.
        Price(
            price = (purchase.price ?: 0f) * purchase.inCart,
            modifier = scope.constrainAs(Modifier, priceRef, priceConstraints),
            color = if (purchase.isAvailable) {
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant
            }
        )

        // The Box sits in the top-right corner and wraps both the trigger and the dropdown, so the
        // popup opens relative to that corner.
        val menuModifier = scope.constrainAs(Modifier, menuRef, menuConstraints)
        Box(
            modifier = menuModifier,
            contentAlignment = Alignment.TopStart
        ) {
            // When enabled is false the button ignores clicks, so the menu cannot be opened at
            // all.
            IconButton(
                onClick = {
                    expanded = true
                },
                enabled = enabled,
            ) {
                Icon(
                    Icons.Default.MoreVert,
                    contentDescription = "Больше",
                    tint = MaterialTheme.colorScheme.onSurface
                )
            }
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false }
            ) {
                DropdownMenuItem(text = { Text(text = "Поделиться") }, onClick = {
                    expanded = false
                })
                // Every item closes the menu first; this one then passes the whole product to
                // onFavorite.
                DropdownMenuItem(text = { Text(text = "Добавить в избранное") }, onClick = {
                    expanded = false
                    onFavorite(purchase)
                })
                Divider()
                // Deleting here calls the same handler that the cart button receives as onDeleted,
                // so both paths reach the caller through one callback.
                DropdownMenuItem(text = { Text(text = "Удалить") }, onClick = {
                    expanded = false
                    onPurchaseDelete()
                }, leadingIcon = {
                    Icon(Icons.Default.Delete, null)
                })
            }
        }

        // The spacer sits between the bottom of the price and the top of the cart button, giving
        // the button a reference point below the price.
        val spacerConstraints = remember(cartRef, priceRef) { spacerConstraints(cartRef, priceRef) }
        Spacer(
            scope.constrainAs(Modifier, endHolder, spacerConstraints)
        )
        val cartButtonConstraints = remember(endHolder) { cartButtonConstraints(endHolder) }
        CartButton(
            modifier = scope.constrainAs(Modifier, cartRef, cartButtonConstraints),
            enabled = enabled,
            onDecrement = {},
            onInputChanged = remember(focused, onPurchaseCommit) {
                {
                    // Both handlers are remembered with the focused state and callback as keys, so
                    // their identity stays stable across recompositions. The committed text
                    // reaches the caller before the focused flag is cleared.
                    onPurchaseCommit(it)
                    focused.value = false
                }
            },
            onDeleted = onPurchaseDelete,
            onFocusChanged = remember(focused, onFocus) {
                {
                    // The caller is told about focus before the shared flag is set to true.
                    onFocus()
                    focused.value = true
                }
            },
            purchase = purchase,
        )

        // Runs after each applied composition, so the snapshot reflects the constraints just
        // declared above.
        SideEffect {
            // Cloning takes a copy of the scope's container object at this moment and wraps it as
            // a raw constraint set.
            val raw: RawConstraintSet = RawConstraintSet(scope.containerObject.clone())
            // If either holder is still empty, both receive the same snapshot, so start and end
            // begin identical.
            if (start.value == null || end.value == null) {
                start.value = raw
                end.value = start.value
            } else {
                // Later snapshots are offered without suspending; the result of trySend is not
                // checked, so a snapshot the channel does not accept is dropped.
                channel.trySend(raw)
            }
        }
    }
}

/**
 * Pins the thumbnail to the parent's top-left corner.
 */
private val imageConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(parent.start)
}

/**
 * Stretches the title between the thumbnail, with an 8dp gap, and the menu button;
 * fillToConstraints makes its width exactly that span, so long titles wrap to two lines and then
 * ellipsize.
 */
private fun titleConstraints(
    menuRef: ConstrainedLayoutReference,
    thumbImageRef: ConstrainedLayoutReference,
): ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    start.linkTo(thumbImageRef.end, margin = 8.dp)
    end.linkTo(menuRef.start)
    width = Dimension.fillToConstraints
}

/**
 * Places the product code directly under the title, sharing its left edge.
 */
private fun codeConstraints(titleRef: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(titleRef.bottom)
    start.linkTo(titleRef.start)
}

/**
 * Stacks the vendor code under the product code with the same left edge, so title, code and vendor
 * code form one column.
 */
private fun vendorCodeConstraints(codeRef: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(codeRef.bottom)
    start.linkTo(codeRef.start)
}

/**
 * The price starts in line with the title and sits under the vendor code.
 */
private fun priceConstraints(
    titleRef: ConstrainedLayoutReference,
    vendorRef: ConstrainedLayoutReference,
): ConstrainScope.() -> Unit = {
    top.linkTo(vendorRef.bottom)
    start.linkTo(titleRef.start)
}

/**
 * Anchors the overflow menu to the parent's top-right corner, opposite the thumbnail.
 */
private val menuConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    end.linkTo(parent.end)
}

/**
 * The spacer spans vertically from the price's bottom to the cart button's top; no horizontal
 * links are set for it.
 */
private fun spacerConstraints(
    cartRef: ConstrainedLayoutReference,
    priceRef: ConstrainedLayoutReference,
): ConstrainScope.() -> Unit = {
    top.linkTo(priceRef.bottom)
    bottom.linkTo(cartRef.top)
}

/**
 * Hangs the cart button from the spacer's bottom, aligned to the parent's right edge.
 */
private fun cartButtonConstraints(endHolder: ConstrainedLayoutReference): ConstrainScope.() -> Unit = {
    top.linkTo(endHolder.bottom)
    end.linkTo(parent.end)
}
