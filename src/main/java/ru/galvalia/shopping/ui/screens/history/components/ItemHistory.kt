/*
 * Draws one row of the purchase history list as a Compose ConstraintLayout with a thumbnail,
 * title, code, vendor code, price, an overflow menu and a cart button. All shown data comes from
 * the given Product, and every user action is handed back through the callback lambdas. The row
 * keeps only two pieces of local state: the focus highlight and whether the menu is open. The
 * highlight is switched on when the cart button reports focus and off only when it commits a
 * purchase. Unavailable products are drawn with a dimmed image and outline-coloured text.
 */
package ru.galvalia.shopping.ui.screens.history.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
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
import com.skydoves.landscapist.glide.GlideImage
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.ui.components.CartButton
import ru.galvalia.shopping.ui.components.Price

/**
 * enabled reaches only the cart button, and onClick is bound to the whole row through clickable.
 */
@Composable
fun ItemHistory(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    product: Product,
    onClick: () -> Unit,
    onAddToCart: () -> Unit,
    onPurchaseCommit: (Int) -> Unit,
    onPurchaseDelete: () -> Unit,
    onFavorite: () -> Unit,
    onDelete: () -> Unit,
    onFocus: () -> Unit
) {
    // Highlights the item while its purchase input is focused
    var focused by remember { mutableStateOf(false) }
    // Padding comes first, so the highlight is inset 8dp from the row edges, and clip comes before
    // background and clickable, so the tint and ripple keep the 16dp rounded corners; at alpha 0f
    // the tint is fully transparent.
    ConstraintLayout(
        modifier
            .padding(horizontal = 8.dp)
            .clip(RoundedCornerShape(16.dp))
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.onSurface.copy(alpha = if (focused) 0.12f else 0f))
            .clickable { onClick() }
    ) {
        // The destructuring order of these eight references must match the names used in each
        // constrainAs below.
        val (productImage, titleView, codeView, vendorCodeView,
            priceView, showMenuButton, purchaseView, divider) = createRefs()
        // For example, a product with isAvailable false gets alpha 0.5f, so its thumbnail renders
        // at half opacity.
        val imgAlpha = if (product.isAvailable) 1f else 0.5f
        // Remembered per row, so the open/closed menu state survives recomposition.
        val showMenu = remember { mutableStateOf(false) }
        val textColor = if (product.isAvailable) MaterialTheme.colorScheme.onSurface
        else MaterialTheme.colorScheme.outline

        // While Glide loads thumbUrl, a centred progress spinner fills the 100dp image box.
        GlideImage(
            imageModel = product.thumbUrl,
            modifier = Modifier
                .shadow(1.dp, shape = RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp))
                .background(Color.White)
                .size(100.dp)
                .constrainAs(productImage) {
                    // Pinned to the parent's top-start corner; the fixed 100dp image sets the row's
                    // height and the text column and menu are placed beside it.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
            contentScale = ContentScale.Fit,
            alpha = imgAlpha,
            loading = {
                Box(contentAlignment = Alignment.Center, modifier = Modifier.fillMaxSize()) {
                    CircularProgressIndicator()
                }
            }
        )
        Text(
            text = product.title,
            modifier = Modifier
                .constrainAs(titleView) {
                    // The title's width spans from 8dp past the image to 8dp before the menu
                    // button, so a long title wraps to two lines and then ellipsizes instead of
                    // running under the menu.
                    end.linkTo(showMenuButton.start, margin = 8.dp)
                    start.linkTo(productImage.end, margin = 8.dp)
                    top.linkTo(parent.top, margin = 8.dp)
                    width = Dimension.fillToConstraints
                },
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.bodyMedium
        )
        // The texts stack downward from the title at the top: the code sits just below the title
        // and the vendor code below the code, each capped at one line.
        Text(
            text = product.code,
            modifier = Modifier
                .constrainAs(codeView) {
                    // These rows sit below the title, so they stretch to 16dp from the parent's
                    // end rather than stopping at the menu button.
                    end.linkTo(parent.end, margin = 16.dp)
                    start.linkTo(titleView.start)
                    top.linkTo(titleView.bottom, margin = 1.dp)
                    width = Dimension.fillToConstraints
                },
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.labelMedium
        )
        Text(
            text = product.vendorCode,
            modifier = Modifier
                .constrainAs(vendorCodeView) {
                    end.linkTo(parent.end, margin = 16.dp)
                    start.linkTo(codeView.start)
                    top.linkTo(codeView.bottom, margin = 0.dp)
                    width = Dimension.fillToConstraints
                },
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall
        )

        // The price sits below the vendor code line and shares the title's start edge, so every
        // text line lines up with the image's right edge plus 8dp.
        product.price?.let {
            // Price returns Unit, so let yields a non-null value whenever price is set, and the
            // elvis branch runs only when price is null.
            Price(
                price = it,
                modifier = Modifier
                    .constrainAs(priceView) {
                        start.linkTo(titleView.start)
                        top.linkTo(vendorCodeView.bottom, margin = 2.dp)
                    },
                color = textColor
            )
        } ?: Spacer(
            modifier = Modifier.constrainAs(priceView) {
                // With no price, an empty Spacer takes the priceView reference, so the divider and
                // cart button still have an anchor; it uses an 8dp top margin instead of 2dp.
                start.linkTo(titleView.start)
                top.linkTo(vendorCodeView.bottom, margin = 8.dp)
            }
        )

        // The DropdownMenu sits in the same Box as the button, so it opens anchored to the
        // button's position.
        Box(modifier = Modifier.constrainAs(showMenuButton) {
            top.linkTo(parent.top, margin = 8.dp)
            end.linkTo(parent.end, margin = 16.dp)
        }) {
            // Tapping opens the menu, and onDismissRequest closes it again; ItemHistoryMenuContent
            // receives the same state holder alongside the product and callbacks.
            IconButton(onClick = { showMenu.value = true }) {
                Icon(Icons.Default.MoreVert, contentDescription = "More")
            }
            DropdownMenu(
                expanded = showMenu.value,
                onDismissRequest = { showMenu.value = false },
                content = ItemHistoryMenuContent(showMenu, product, onFavorite, onPurchaseDelete, onDelete)
            )
        }

        // This spacer starts 4dp after the price's end and is linked to the cart button's start,
        // placing the button horizontally after the price.
        Spacer(Modifier.constrainAs(divider) {
            end.linkTo(purchaseView.start)
            start.linkTo(priceView.end, margin = 4.dp)
        })
        // Only onFocus and onPurchaseCommit are wrapped: each forwards to the caller first and
        // then sets or clears the highlight, while onAddToCart and onPurchaseDelete pass straight
        // through and leave the highlight unchanged.
        CartButton(
            modifier = Modifier.constrainAs(purchaseView) {
                start.linkTo(divider.end)
                // Centring on priceView keeps the cart button on the price line whether a Price or
                // the fallback Spacer holds that reference.
                centerVerticallyTo(priceView)
            },
            enabled = enabled,
            onAddToCart = onAddToCart,
            onPurchaseCommit = {
                onPurchaseCommit(it)
                focused = false
            },
            onPurchaseDelete = onPurchaseDelete,
            onFocus = {
                onFocus()
                focused = true
            },
            purchase = product
        )
    }
}
