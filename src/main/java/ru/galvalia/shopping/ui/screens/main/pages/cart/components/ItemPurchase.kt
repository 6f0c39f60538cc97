/*
 * Draws one cart row for a product: a thumbnail, short title, code, vendor code, line total, an
 * overflow menu and a cart quantity button, placed with ConstraintLayout references. The row keeps
 * two remembered flags of its own. One tints the background while the row is focused, and the
 * other opens the dropdown. Every user action leaves only through the callbacks, so the title,
 * favorite label and total change only when the caller passes an updated Product. Unavailable
 * products get an error-tinted background, a dimmed image and dimmed text.
 */
package ru.galvalia.shopping.ui.screens.main.pages.cart.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material.icons.filled.MoreVert
import com.skydoves.landscapist.glide.GlideImage
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.ui.components.CartButton
import ru.galvalia.shopping.ui.components.Price

/**
 * Tapping the row calls onClick whatever enabled is; enabled gates only the menu button and the
 * cart button.
 */
@Composable
fun ItemPurchase(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    purchase: Product,
    onClick: () -> Unit,
    onPurchaseCommit: (Int) -> Unit,
    onPurchaseDelete: () -> Unit,
    onFavorite: (Boolean) -> Unit,
    onFocus: () -> Unit
) {

    // Each focus event from the cart button flips this flag, and a quantity commit forces it to
    // true. It feeds only the background alpha below and survives recomposition, but not removal
    // from composition.
    var focustate by remember {
        mutableStateOf(false)
    }

    // An available row stays transparent until focused, then shows onSurface at 12 percent. An
    // unavailable row always shows the error color at 25 percent and ignores focus.
    val backcolor = when (purchase.isAvailable) {
        true -> MaterialTheme.colorScheme.onSurface.copy(
            alpha = if (focustate)
                0.12f
            else
                0.0f
        )

        false -> MaterialTheme.colorScheme.error.copy(alpha = 0.25f)
    }

    // Clip comes before background and clickable, so both the fill and the press ripple keep the
    // 16 dp rounded corners.
    ConstraintLayout(
        modifier
            .padding(horizontal = 8.dp)
            .clip(RoundedCornerShape(16.dp))
            .fillMaxWidth()
            .background(color = backcolor)
            .clickable(onClick = onClick)
    ) {
        // There is one reference per constrained child below; bottomSpacer is an invisible helper
        // used only to place the cart button.
        val (image, tName, tCode, tVendor, tPrice, pMenu, btnCart, bottomSpacer) = createRefs()
        // Half opacity marks an unavailable product's picture, matching the dimmed text colors.
        val imageAlpha = if (purchase.isAvailable)
            1f
        else
            0.5f

        var menuVisible by remember { mutableStateOf(false) }

        // Shadow is applied before clip, so the 1 dp shadow draws outside the rounded corners. Fit
        // keeps the aspect ratio inside the 100 dp square, and the white background fills any
        // letterboxed or transparent area.
        GlideImage(
            modifier = Modifier
                .shadow(1.dp, RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp))
                .background(color = Color.White)
                .size(100.dp)
                .constrainAs(image) {
                    start.linkTo(parent.start, 8.dp)
                    top.linkTo(parent.top, 8.dp)
                },
            imageModel = purchase.thumbUrl,
            contentScale = ContentScale.Fit,
            alpha = imageAlpha,
            loading = { placeholder() }
        )

        Text(
            modifier = Modifier.constrainAs(tName) {
                start.linkTo(image.end, 8.dp)
                top.linkTo(parent.top, 8.dp)
                end.linkTo(pMenu.start, 8.dp)
                // The title may span from the image to the menu button. preferredWrapContent fits
                // the text but shrinks it to that space, and past two lines it ends in an
                // ellipsis.
                width = Dimension.preferredWrapContent
            },
            text = purchase.titleShort,
            color = if (purchase.isAvailable)
                MaterialTheme.colorScheme.onSurface
            else
                MaterialTheme.colorScheme.onSurfaceVariant,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodyMedium,
            maxLines = 2
        )

        // Code and vendor code stack under the title, aligned to its start edge.
        Text(
            modifier = Modifier.constrainAs(tCode) {
                start.linkTo(tName.start)
                top.linkTo(tName.bottom, 4.dp)
                width = Dimension.preferredWrapContent
            },
            text = purchase.code,
            color = if (purchase.isAvailable)
                MaterialTheme.colorScheme.onSurface
            else
                MaterialTheme.colorScheme.onSurfaceVariant,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.labelMedium,
            maxLines = 1
        )

        Text(
            modifier = Modifier.constrainAs(tVendor) {
                start.linkTo(tCode.start)
                top.linkTo(tCode.bottom, 0.dp)
                width = Dimension.preferredWrapContent
            },
            text = purchase.vendorCode,
            color = if (purchase.isAvailable)
                MaterialTheme.colorScheme.onSurface
            else
                MaterialTheme.colorScheme.onSurfaceVariant,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodySmall,
            maxLines = 1
        )

        // The line total is the unit price times the quantity in the cart, and a product with no
        // price shows 0. For example, a price of 150 with 3 in the cart gives 450.
        val totalPrice = purchase.price?.times(purchase.inCart) ?: 0f
        Price(
            price = totalPrice,
            modifier = Modifier.constrainAs(tPrice) {
                start.linkTo(tName.start)
                top.linkTo(tCode.bottom, 4.dp)
                end.linkTo(parent.end, 8.dp)
                width = Dimension.preferredWrapContent
            },
            color = if (purchase.isAvailable)
                MaterialTheme.colorScheme.onSurface
            else
                MaterialTheme.colorScheme.onSurfaceVariant
        )

        // The box is linked to both the top and the bottom of the parent, so ConstraintLayout
        // centers the menu button vertically at the right edge.
        Box(
            modifier = Modifier.constrainAs(pMenu) {
                top.linkTo(parent.top, 0.dp)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            },
            contentAlignment = Alignment.TopStart
        ) {
            IconButton(
                onClick = {
                    menuVisible = true
                },
                enabled = enabled,
                content = { optionsIcon(Modifier) },
            )

            // Visibility follows menuVisible. Each item closes the menu before firing its
            // callback, and a tap outside closes it without any callback.
            DropdownMenu(
                expanded = menuVisible,
                onDismissRequest = {
                    menuVisible = false
                },
                content = {
                    DropdownMenuItem(
                        text = {
                            Text(text = Const.Cart.Actions.DROP)
                        },
                        onClick = {
                            menuVisible = false
                            onPurchaseDelete()
                        },
                    )
                    //Line under menu text "Drop/Remove"
                    HorizontalDivider(
                        Modifier,
                        thickness = 1.dp,
                        color = MaterialTheme.colorScheme.onSurface
                    )
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = when (purchase.isFavorite) {
                                    // The label names the action: a current favorite offers
                                    // removal, anything else offers adding. The click passes the
                                    // flag as it was when tapped, so onFavorite(true) means the
                                    // product was a favorite.
                                    true -> Const.Favorites.DEL_FAVORITE
                                    false -> Const.Favorites.ADD_FAVORITE
                                }
                            )
                        },
                        onClick = {
                            menuVisible = false
                            onFavorite(purchase.isFavorite)
                        },
                        leadingIcon = {
                            when (purchase.isFavorite) {
                                // A filled heart marks an existing favorite and an outline marks a
                                // non-favorite, matching the label text.
                                true -> Icon(
                                    imageVector = Icons.Filled.Favorite,
                                    contentDescription = null
                                )

                                false -> Icon(
                                    imageVector = Icons.Filled.FavoriteBorder,
                                    contentDescription = null
                                )
                            }
                        },
                    )
                },
            )
        }

        // The invisible spacer spans from the bottom of the price down to the bottom of the cart
        // button. Because the button's top is tied to the spacer's top, the button stays below the
        // price row.
        Spacer(
            modifier = Modifier.constrainAs(bottomSpacer) {
                start.linkTo(parent.start)
                end.linkTo(btnCart.start)
                top.linkTo(tPrice.bottom)
                bottom.linkTo(btnCart.bottom)
            }
        )

        // Quantity commits and focus events go up to the caller and also update focustate, so the
        // row tint follows the button. A commit always leaves the row focused, while each focus
        // event toggles it.
        CartButton(
            modifier = Modifier.constrainAs(btnCart) {
                end.linkTo(parent.end, 8.dp)
                top.linkTo(bottomSpacer.top)
                bottom.linkTo(parent.bottom, 8.dp)
            },
            enabled = enabled,
            onAddToCart = { },
            onPurchaseCommit = { count ->
                onPurchaseCommit(count)
                focustate = true
            },
            onPurchaseDelete = onPurchaseDelete,
            onFocus = {
                onFocus()
                focustate = !focustate
            },
            purchase = purchase
        )
    }
}

/**
 * Shown while the picture loads.
 */
@Composable
private fun BoxScope.placeholder() = CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))

/**
 * A three-dot icon for the overflow menu button, with no content description.
 */
@Composable
private fun optionsIcon(modifier: Modifier) = Icon(Icons.Filled.MoreVert, contentDescription = null, modifier = modifier)
