/*
 * Renders one favourite-product row inside a ConstraintLayout scope. The image sits on the left,
 * and the title, code and vendor code are stacked to its right, with the price level with the code
 * line, a menu at the top right and a cart button below. Each call marks the content tracker, sets
 * the composition source to Content when it is Unknown, resets the scope and builds fresh
 * references and constraints. After composition succeeds, a SideEffect passes the scope to the
 * start and end states on the first pass and through the channel after that. The menu items and
 * the cart button forward to the callbacks in the constructor, and focus and commit also switch
 * focusedDelegate.
 */
package ru.galvalia.shopping.ui.screens.main.pages.favorite.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.coroutines.channels.Channel
import ru.galvalia.shopping.R
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.ui.components.CartButton
import ru.galvalia.shopping.ui.components.Price

class ItemFavoriteConstraintLayoutLambda(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val channel: Channel<Any?>,
    private val product: Product,
    private val enabled: Boolean,
    private val onAddToCart: (Any?) -> Unit,
    private val focusedDelegate: MutableState<Boolean>,
    private val onPurchaseCommit: (Any?) -> Unit,
    private val onPurchaseDelete: () -> Unit,
    private val onFocus: () -> Unit,
    private val onRemoveFavorite: () -> Unit
) {
    /**
     * Callable like a composable lambda, so the whole row is rebuilt each time it is invoked.
     */
    @Composable
    operator fun invoke() {
        contentTracker.value = Unit
        // Only moves the source from Unknown to Content; any other source already recorded is left
        // as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // ConstraintLayout content composable
        scope.reset()
        // Eight references; every one, including price and see_more_hd, is given to some
        // composable on every pass, so links that point at them always resolve.
        val (
            img,
            title,
            code,
            vendorCode,
            price,
            menu,
            cart,
            see_more_hd,
        ) = scope.createRefs()
        // An unavailable product has its image drawn at half opacity, so isAvailable false gives
        // alpha 0.5f and true gives 1f.
        val alpha = if (product.isAvailable) 1f else 0.5f
        val imageElevation = 1.dp
        with(scope) {
            // The shadow comes before the clip, so it is drawn outside the rounded 12dp shape;
            // linking top and bottom to the parent centres the 100dp image vertically.
            GlideImage(
                imageModel = product.thumbUrl,
                modifier = Modifier
                  .shadow(imageElevation, RoundedCornerShape(12.dp))
                  .clip(RoundedCornerShape(12.dp))
                  .background(Color.White)
                  .size(100.dp)
                  .constrainAs(img) {
                      top.linkTo(parent.top)
                      bottom.linkTo(parent.bottom)
                      start.linkTo(parent.start)
                  },
                alpha = alpha,
                contentScale = ContentScale.Fit,
                loading = {
                    CircularProgressIndicator()
                }
            )
            Text(
                text = product.titleShort, modifier = Modifier.constrainAs(title) {
                    top.linkTo(parent.top)
                    // The title is boxed between the image, with a 12dp gap, and the menu's start
                    // edge, so a long title wraps or ellipsizes before it reaches the menu.
                    start.linkTo(img.end, 12.dp)
                    end.linkTo(menu.start)
                    // Wraps to its content but is capped at 80dp, which together with maxLines 2
                    // bounds the row height taken by the title.
                    height = Dimension.preferredWrapContent.atMost(80.dp)
                    // A bias of 0 pins a title narrower than its box to the left edge instead of
                    // centring it.
                    horizontalBias = 0f
                },
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyMedium,
                color = if (product.isAvailable) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline,
            )
            Text(
                text = product.code, modifier = Modifier.constrainAs(code) {
                    top.linkTo(title.bottom)
                    start.linkTo(title.start)
                },
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.labelMedium,
                color = if (product.isAvailable) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline,
            )
            Text(
                text = product.vendorCode, modifier = Modifier.constrainAs(vendorCode) {
                    top.linkTo(code.bottom)
                    start.linkTo(code.start)
                },
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodySmall,
                color = if (product.isAvailable) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline,
            )
            // With no price, a Spacer with the same constraints stands in, so the price reference
            // still exists for the see_more_hd spacer that links to its bottom.
            if (product.price != null) {
                Price(
                    price = product.price, modifier = Modifier.constrainAs(price) {
                        top.linkTo(code.top)
                        bottom.linkTo(code.bottom)
                        end.linkTo(title.end)
                    },
                    color = if (product.isAvailable) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline,
                )
            } else {
                Spacer(Modifier.constrainAs(price) {
                    top.linkTo(code.top)
                    bottom.linkTo(code.bottom)
                    end.linkTo(title.end)
                })
            }
            // Remembered at this position in the composition, so the open or closed state of the
            // menu survives recomposition of the row.
            val showContextMenu = remember { mutableStateOf(false) }
            Box(
                modifier = Modifier.constrainAs(menu) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
            ) {
                // Each tap toggles the menu; while enabled is false the button ignores taps, but a
                // menu that is already open stays open.
                IconButton(
                    onClick = { showContextMenu.value = !showContextMenu.value },
                    enabled = enabled,
                ) {
                    Icon(Icons.Default.MoreVert, contentDescription = null)
                }
                // Dismissing and choosing either item both close the menu, and each item closes it
                // before running its callback.
                DropdownMenu(expanded = showContextMenu.value, onDismissRequest = { showContextMenu.value = false }) {
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.remove_from_favorites)) },
                        onClick = {
                            showContextMenu.value = false
                            onRemoveFavorite()
                        },
                    )
                    DropdownMenuItem(
                        text = { Text(stringResource(R.string.remove_from_cart)) },
                        onClick = {
                            showContextMenu.value = false
                            onPurchaseDelete()
                        },
                    )
                }
            }

            // Sits between the bottom of the price and the top of the cart, so the cart button
            // lands below the price line.
            Spacer(
                modifier = Modifier.constrainAs(see_more_hd) {
                    top.linkTo(price.bottom)
                    bottom.linkTo(cart.top)
                },
            )
            // Adding always passes a quantity of 1. Commit forwards its value and then clears
            // focusedDelegate, and focus runs its callback and then sets it, so each callback runs
            // before the shared flag changes.
            CartButton(
                product = product,
                modifier = Modifier.constrainAs(cart) {
                    top.linkTo(see_more_hd.bottom)
                    end.linkTo(parent.end)
                },
                enabled = enabled,
                onAddToCart = {
                    onAddToCart(1)
                },
                onPurchaseCommit = {
                    onPurchaseCommit(it)
                    focusedDelegate.value = false
                },
                onPurchaseDelete = onPurchaseDelete,
                onFocus = {
                    onFocus()
                    focusedDelegate.value = true
                },
            )
        }
        // Runs only after this composition has been applied, so the scope it publishes already
        // holds this pass's constraints.
        SideEffect {
            // The first pass seeds both constraint states, later passes go through the channel
            if (start.value == null || end.value == null) {
                start.value = scope
                end.value = scope
            } else {
                // trySend does not suspend, which lets it be called from inside the non-suspending
                // SideEffect block.
                channel.trySend(scope)
            }
        }
    }
}
