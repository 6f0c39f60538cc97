/*
 * Renders one favorite product as a rounded row, with each child placed by a ConstraintLayout
 * reference: a thumbnail on the left, then title, code and vendor text stacked beside it, a price,
 * an overflow menu at the top right and a cart button at the bottom right. The composable keeps
 * two local UI flags, one that tints the row background and one that opens the menu. Every user
 * action is passed on to the caller's callbacks. When the product is unavailable, the image is
 * faded and all text and the price switch to the outline color.
 */
package ru.galvalia.shopping.ui.screens.main.pages.favorite.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.skydoves.landscapist.glide.GlideImage

import ru.galvalia.shopping.R
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.ui.components.CartButton
import ru.galvalia.shopping.ui.components.MaskIconI
import ru.galvalia.shopping.ui.components.Masked32dp
import ru.galvalia.shopping.ui.components.Price
import ru.galvalia.shopping.ui.theme.Red600
import ru.galvalia.shopping.ui.theme.Yellow600

/**
 * The enabled flag gates only the menu button and the cart button, so a click on the row still
 * calls onClick when it is false. The onAddToCart callback is always called with true from here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ItemFavorite(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    product: Product,
    onClick: () -> Unit,
    onAddToCart: (commit: Boolean) -> Unit,
    onPurchaseCommit: (count: Int) -> Unit,
    onPurchaseDelete: () -> Unit,
    onRemoveFavorite: () -> Unit,
    onFocus: () -> Unit
) {
    // The flag is set when CartButton reports focus and cleared only when it reports a committed
    // quantity. It is remembered per call site, so it lasts across recompositions of this item.
    var isFocused by remember { mutableStateOf(value = false) }
    // The caller's modifier comes first, so it wraps the outer padding. Padding comes before clip,
    // which keeps the 8dp side gaps outside the rounded background. The click ripple is then
    // clipped to the 16dp corners. With onSurface at alpha 0.12 the highlight is a faint tint, and
    // at alpha 0 the background is invisible.
    ConstraintLayout(
        // The item is highlighted while its cart counter is focused
        modifier = modifier then Modifier
            .padding(horizontal = 8.dp)
            .clip(shape = RoundedCornerShape(size = 16.dp))
            .fillMaxWidth()
            .background(
                color = MaterialTheme.colorScheme.onSurface.copy(
                    alpha = if (isFocused) 0.12f else 0.00f
                )
            )
            .clickable(onClick = onClick)
    ) {
        // There are eight references, and each is bound by one constrainAs below. refPrice is
        // bound in both branches of the price check, so the links that point at it always resolve.
        val (
            refImage,
            refTitle,
            refCode,
            refVendor,
            refPrice,
            refDelete,
            refCart,
            refSpacer,
        ) = createRefs()

        // Unavailable products are shown faded
        val alpha = if (product.isAvailable) 1.0f else 0.5f

        // The shadow is applied before the clip so it draws outside the 12dp rounded shape.
        // Linking to both the top and bottom of the parent centers the fixed 100dp image
        // vertically in the row.
        GlideImage(
            imageModel = product.thumbUrl,
            modifier = Modifier
                .shadow(
                    shape = RoundedCornerShape(size = 12.dp),
                    elevation = 1.dp
                )
                .clip(shape = RoundedCornerShape(size = 12.dp))
                .background(color = Color.White)
                .size(size = 100.dp)
                .constrainAs(ref = refImage) {
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                },
            contentScale = ContentScale.Fit,
            alpha = alpha,
            loading = {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        )
        // The width fills the gap from 8dp past the image to the start of the menu box, so long
        // titles are cut with an ellipsis after two lines instead of running under the menu icon.
        Text(
            modifier = Modifier.constrainAs(ref = refTitle) {
                top.linkTo(refImage.top)
                start.linkTo(refImage.end, margin = 8.dp)
                end.linkTo(refDelete.start)
                width = Dimension.fillToConstraints
            },
            text = product.titleShort,
            style = MaterialTheme.typography.bodyMedium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            color = if (product.isAvailable) {
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.outline
            },
        )
        // Reuses the title's start and end, so the code line is exactly as wide as the title.
        Text(
            modifier = Modifier.constrainAs(ref = refCode) {
                top.linkTo(refTitle.bottom)
                start.linkTo(refTitle.start)
                end.linkTo(refTitle.end)
                width = Dimension.fillToConstraints
            },
            text = product.code,
            style = MaterialTheme.typography.labelMedium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            color = if (product.isAvailable) {
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.outline
            },
        )
        // Chained under the code line with the same horizontal bounds, again one ellipsized line.
        Text(
            modifier = Modifier.constrainAs(ref = refVendor) {
                top.linkTo(refCode.bottom)
                start.linkTo(refCode.start)
                end.linkTo(refCode.end)
                width = Dimension.fillToConstraints
            },
            text = product.vendorCode,
            style = MaterialTheme.typography.bodySmall,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            color = if (product.isAvailable) {
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.outline
            },
        )
        // Both branches put the price under the code line, on the same row as the vendor text,
        // with its right edge at the title's end. When the price is null, an empty Spacer takes
        // refPrice, so refSpacer still has an anchor.
        if (product.price != null) {
            Price(
                modifier = Modifier.constrainAs(ref = refPrice) {
                    top.linkTo(refCode.bottom)
                    end.linkTo(refTitle.end)
                },
                price = product.price,
                color = if (product.isAvailable) {
                    MaterialTheme.colorScheme.onSurface
                } else {
                    MaterialTheme.colorScheme.outline
                }
            )
        } else {
            Spacer(
                modifier = Modifier.constrainAs(ref = refPrice) {
                    top.linkTo(refCode.bottom)
                    end.linkTo(refTitle.end)
                }
            )
        }
        // The icon button sets this to true. A dismiss request or the close icon inside the first
        // item sets it back to false. Choosing a menu item calls its callback without changing
        // this flag.
        var openMenu by remember { mutableStateOf(value = false) }
        Box(
            modifier = Modifier.constrainAs(ref = refDelete) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            }
        ) {
            IconButton(
                onClick = { openMenu = true },
                enabled = enabled
            ) {
                Icon(
                    imageVector = Icons.Default.MoreVert,
                    contentDescription = null
                )
            }
            // Placed inside the Box, so the popup is anchored at the menu button in the top-right
            // corner.
            DropdownMenu(
                expanded = openMenu,
                onDismissRequest = { openMenu = false }
            ) {
                // A click on the item row calls onPurchaseDelete. The trailing close icon has its
                // own click handler, which only closes the menu. The weighted Spacer pushes that
                // icon to the row's end.
                DropdownMenuItem(
                    text = {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(text = stringResource(id = R.string.favorite_menu_item_cart))
                            Spacer(modifier = Modifier.weight(weight = 1.0f))
                            MaskIconI(
                                painter = painterResource(id = R.drawable.ic_close),
                                size = 24,
                                innerPadding = 4,
                                onClick = { openMenu = false }
                            )
                        }
                    },
                    onClick = onPurchaseDelete,
                    leadingIcon = {
                        Masked32dp(
                            resId = R.drawable.ic_cart_off,
                            tint = Yellow600
                        )
                    }
                )
                // Removes the product from favorites through the caller; the menu closes only if
                // the caller's change removes this item.
                DropdownMenuItem(
                    text = { Text(text = stringResource(id = R.string.favorite_menu_item_favorite)) },
                    onClick = onRemoveFavorite,
                    leadingIcon = {
                        Masked32dp(
                            resId = R.drawable.ic_heart_broken,
                            tint = Red600
                        )
                    }
                )
            }
        }
        // This Spacer has no size and works only as a link: its top follows the price and its
        // bottom meets the cart button. That keeps the button below the price while it stays
        // pinned to the bottom.
        Spacer(
            modifier = Modifier
                .constrainAs(ref = refSpacer) {
                    top.linkTo(refPrice.bottom)
                    bottom.linkTo(refCart.top)
                }
        )
        // Anchored at the right and bottom of the parent. With its top linked to the spacer, the
        // button sits in the space left under the price column.
        CartButton(
            modifier = Modifier.constrainAs(ref = refCart) {
                top.linkTo(refSpacer.bottom)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            },
            enabled = enabled,
            onAddToCart = { onAddToCart(true) },
            onPurchaseCommit = { qnt ->
                isFocused = false
                onPurchaseCommit(qnt)
            },
            onPurchaseDelete = onPurchaseDelete,
            onFocus = {
                onFocus()
                isFocused = true
            },
            purchase = product
        )
    }
}
