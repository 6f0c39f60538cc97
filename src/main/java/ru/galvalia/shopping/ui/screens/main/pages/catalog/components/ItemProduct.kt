/*
 * Renders one catalog product card in one of three layouts picked by CatalogPageLayout: a list row
 * with a small thumbnail, a large preview card, or a compact grid tile. ItemProduct only
 * dispatches, and all three variants get the same product and callbacks. Each variant places the
 * image, title, code, vendor code, price, favorite button and CartButton with ConstraintLayout
 * references. Each variant keeps its own remembered focus flag, which CartButton's onFocus sets to
 * tint the card and onPurchaseCommit clears before forwarding the count. Unavailable products are
 * drawn with half image alpha and outline-coloured text.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.skydoves.landscapist.glide.GlideImage
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.ui.components.CartButton
import ru.galvalia.shopping.ui.components.Price
import ru.galvalia.shopping.ui.screens.main.pages.catalog.entity.CatalogPageLayout

/**
 * Passes every argument unchanged to the variant for the given layout; layout defaults to List. A
 * layout value outside Grid, List and Preview falls to the empty else branch and draws nothing.
 */
@Composable
fun ItemProduct(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    product: Product,
    onClick: () -> Unit,
    onAddToCart: () -> Unit,
    onPurchaseCommit: (count: Int) -> Unit,
    onPurchaseDelete: () -> Unit,
    onFavorite: () -> Unit,
    onFocus: () -> Unit,
    layout: CatalogPageLayout = CatalogPageLayout.List,
) {
    // The branch decides which composable owns the card, so switching layout starts a fresh
    // variant with its own focusedState, reset to false.
    when (layout) {
        CatalogPageLayout.Grid -> ItemProductGrid(
            modifier = modifier,
            enabled = enabled,
            product = product,
            onClick = onClick,
            onAddToCart = onAddToCart,
            onPurchaseCommit = onPurchaseCommit,
            onPurchaseDelete = onPurchaseDelete,
            onFavorite = onFavorite,
            onFocus = onFocus,
        )

        CatalogPageLayout.List -> ItemProductList(
            modifier = modifier,
            enabled = enabled,
            product = product,
            onClick = onClick,
            onAddToCart = onAddToCart,
            onPurchaseCommit = onPurchaseCommit,
            onPurchaseDelete = onPurchaseDelete,
            onFavorite = onFavorite,
            onFocus = onFocus,
        )

        CatalogPageLayout.Preview -> ItemProductPreview(
            modifier = modifier,
            enabled = enabled,
            product = product,
            onClick = onClick,
            onAddToCart = onAddToCart,
            onPurchaseCommit = onPurchaseCommit,
            onPurchaseDelete = onPurchaseDelete,
            onFavorite = onFavorite,
            onFocus = onFocus,
        )

        else -> {}
    }
}

/**
 * List row: a fixed 100dp thumbnail on the left and a column of texts on its right. The price and
 * the CartButton share one line at the bottom, and the favorite button sits in the top-end corner.
 */
@Composable
fun ItemProductList(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    product: Product,
    onClick: () -> Unit,
    onAddToCart: () -> Unit,
    onPurchaseCommit: (count: Int) -> Unit,
    onPurchaseDelete: () -> Unit,
    onFavorite: () -> Unit,
    onFocus: () -> Unit,
) {
    // Remembered per call site, so it survives recomposition but resets to false when this card
    // leaves composition. It changes only through the CartButton focus and commit wrappers below.
    val focusedState: MutableState<Boolean> = remember { mutableStateOf(false) }
    // Clip comes before background and clickable, so the focus tint and the click ripple both
    // follow the 16dp rounded corners. The tint is onSurface at alpha 0.12 while focused and alpha
    // 0 otherwise, which makes the resting card transparent.
    val productCardModifier = modifier
        .clip(RoundedCornerShape(16.dp))
        .background(MaterialTheme.colorScheme.onSurface.copy(alpha = if (focusedState.value) 0.12f else 0f))
        .fillMaxWidth()
        .clickable(onClick = onClick)
    ConstraintLayout(
        modifier = productCardModifier,
    ) {
        // Eight references, one per child below. Every child links its edges to these, so renaming
        // or removing one breaks the constraints that point at it.
        val (productImage, productTitle, productCode, vendorCode, productPrice, productFavorite, cartButton, spacer) = createRefs()
        // Only the image uses this alpha; text availability is shown through colour instead.
        val alpha = if (product.isAvailable) 1f else 0.5f
        // Shadow comes before clip so the 1dp elevation outline is drawn outside the clipped
        // shape. The white background shows behind transparent or letterboxed images, and the
        // 100dp square is centred vertically at the parent start.
        val imageModifier = Modifier
            .shadow(1.dp, RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .size(100.dp)
            .constrainAs(productImage) {
                centerVerticallyTo(parent)
                start.linkTo(parent.start)
            }
        // Loads the thumbnail URL, not the full image URL used by the other two layouts. While the
        // image loads a centred spinner is shown, and if loading fails a centred warning icon
        // takes its place.
        GlideImage(
            modifier = imageModifier,
            imageModel = product.thumbUrl,
            contentScale = ContentScale.Fit,
            alpha = alpha,
            loading = {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            },
            failure = {
                Icon(
                    modifier = Modifier.align(Alignment.Center),
                    imageVector = Icons.Filled.Warning,
                    contentDescription = null,
                )
            },
        )
        // Hangs below the favorite button with an 8dp gap and spans from 16dp past the image to
        // the parent end. fillToConstraints makes the width exactly that gap, so long titles wrap
        // to two lines and then end with an ellipsis instead of overlapping.
        Text(
            modifier = Modifier.constrainAs(productTitle) {
                width = Dimension.fillToConstraints
                top.linkTo(productFavorite.bottom, margin = 8.dp)
                start.linkTo(productImage.end, 16.dp)
                end.linkTo(parent.end)
            },
            text = product.titleShort,
            color = if (product.isAvailable) {
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.outline
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.bodyMedium,
        )
        // Left-aligned with the title through its start link and stretched to the parent end, so
        // it gets the same text column width.
        Text(
            modifier = Modifier.constrainAs(productCode) {
                width = Dimension.fillToConstraints
                top.linkTo(productTitle.bottom, margin = 4.dp)
                start.linkTo(productTitle.start)
                end.linkTo(parent.end)
            },
            text = product.code,
            color = if (product.isAvailable) {
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.outline
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.labelMedium,
        )
        // Same column as the code, 8dp below it. It is the last text, and the price row anchors to
        // it.
        Text(
            modifier = Modifier.constrainAs(vendorCode) {
                width = Dimension.fillToConstraints
                top.linkTo(productCode.bottom, margin = 8.dp)
                start.linkTo(productCode.start)
                end.linkTo(parent.end)
            },
            text = product.vendorCode,
            color = if (product.isAvailable) {
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.outline
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall,
        )
        // When price is null a Spacer takes the productPrice reference with identical constraints,
        // so the spacer and CartButton that link to productPrice still resolve. Its bottom link to
        // the parent with an 8dp margin sets the bottom edge of the text column.
        product.price?.let { price->
            Price(
                modifier = Modifier.constrainAs(productPrice) {
                    top.linkTo(vendorCode.bottom, margin = 8.dp)
                    bottom.linkTo(parent.bottom, margin = 8.dp)
                    start.linkTo(productTitle.start)
                },
                price = price,
                color = if (product.isAvailable) {
                    MaterialTheme.colorScheme.onSurface
                } else {
                    MaterialTheme.colorScheme.outline
                },
            )
        } ?: Spacer(Modifier.constrainAs(productPrice) {
            top.linkTo(vendorCode.bottom, margin = 8.dp)
            bottom.linkTo(parent.bottom, margin = 8.dp)
            start.linkTo(productTitle.start)
        })

        // Pinned to the top-end corner. The title's top links to this button's bottom, so the
        // button's height pushes the whole text column down.
        IconButton(
            modifier = Modifier.constrainAs(productFavorite) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            },
            onClick = onFavorite,
        ) {
            // ItemProductFavoriteIcon returns something that is invoked at once with the trailing
            // (), and that result fills the button.
            ItemProductFavoriteIcon(product = product)()
        }
        // A flexible gap that spans the price's vertical band and runs from 4dp after the price to
        // 4dp before the cart button. The cart button takes its vertical position from this gap,
        // which keeps it level with the price.
        Spacer(modifier = Modifier.constrainAs(spacer) {
            top.linkTo(productPrice.top)
            bottom.linkTo(productPrice.bottom)
            start.linkTo(productPrice.end, 4.dp)
            end.linkTo(cartButton.start, 4.dp)
            width = Dimension.preferredWrapContent
        })
        // Placed inside the spacer's band with 4dp insets and runs to the parent end. The wrappers
        // change focusedState before they call the outer callbacks, so the tint updates together
        // with the parent's handling: onFocus sets it and onPurchaseCommit clears it. onAddToCart
        // and onPurchaseDelete pass straight through and leave the tint as it is.
        CartButton(
            modifier = Modifier.constrainAs(cartButton) {
                top.linkTo(spacer.top, 4.dp)
                bottom.linkTo(spacer.bottom, 4.dp)
                start.linkTo(spacer.end, 4.dp)
                end.linkTo(parent.end, 4.dp)
            },
            enabled = enabled,
            purchase = product,
            onAddToCart = onAddToCart,
            onPurchaseCommit = { count ->
                focusedState.value = false
                onPurchaseCommit(count)
            },
            onPurchaseDelete = onPurchaseDelete,
            onFocus = {
                focusedState.value = true
                onFocus()
            },
        )
    }
}

/**
 * Large card: a full-width 280dp image over larger text. Unlike the list row, here the CartButton
 * is the vertical anchor and the price and spacer align to it.
 */
@Composable
fun ItemProductPreview(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    product: Product,
    onClick: () -> Unit,
    onAddToCart: () -> Unit,
    onPurchaseCommit: (count: Int) -> Unit,
    onPurchaseDelete: () -> Unit,
    onFavorite: () -> Unit,
    onFocus: () -> Unit,
) {
    // Same focus flag rules as the list row: remembered per call site, set by onFocus and cleared
    // by onPurchaseCommit.
    val focusedState: MutableState<Boolean> = remember { mutableStateOf(false) }
    val productCardModifier = modifier
        .clip(RoundedCornerShape(16.dp))
        .background(MaterialTheme.colorScheme.onSurface.copy(alpha = if (focusedState.value) 0.12f else 0f))
        .fillMaxWidth()
        .clickable(onClick = onClick)
    ConstraintLayout(
        modifier = productCardModifier
    ) {
        val (productImage, productTitle, productCode, vendorCode, productPrice, productFavorite, cartButton, spacer) = createRefs()
        val alpha = if (product.isAvailable) 1f else 0.5f
        // Fixed 280dp height, with the width stretched across the parent through fillToConstraints
        // and centred horizontally. No vertical link is set for the image.
        val imageModifier = Modifier
            .shadow(1.dp, RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .height(280.dp)
            .constrainAs(productImage) {
                width = Dimension.fillToConstraints
                centerHorizontallyTo(parent)
            }
        // Uses the full image URL, since this layout shows the picture large.
        GlideImage(
            modifier = imageModifier,
            imageModel = product.imageUrl,
            contentScale = ContentScale.Fit,
            alpha = alpha,
            loading = {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            },
            failure = {
                Icon(
                    modifier = Modifier.align(Alignment.Center),
                    imageVector = Icons.Filled.Warning,
                    contentDescription = null,
                )
            },
        )
        // Inset 16dp from both image edges, using the larger titleLarge style resized to 18sp.
        Text(
            modifier = Modifier.constrainAs(productTitle) {
                width = Dimension.fillToConstraints
                top.linkTo(productImage.bottom, margin = 8.dp)
                start.linkTo(productImage.start, 16.dp)
                end.linkTo(productImage.end, 16.dp)
            },
            text = product.titleShort,
            color = if (product.isAvailable) {
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.outline
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.titleLarge.copy(fontSize = 18.sp),
        )
        // Inset a further 16dp from the title's edges, so it sits 32dp from each image edge. For
        // example, on a 360dp-wide image the text column is 296dp wide.
        Text(
            modifier = Modifier.constrainAs(productCode) {
                width = Dimension.fillToConstraints
                top.linkTo(productTitle.bottom, margin = 4.dp)
                start.linkTo(productTitle.start, 16.dp)
                end.linkTo(productTitle.end, 16.dp)
            },
            text = product.code,
            color = if (product.isAvailable) {
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.outline
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium,
        )
        // Placed directly under the code with no margin and the same horizontal bounds.
        Text(
            modifier = Modifier.constrainAs(vendorCode) {
                width = Dimension.fillToConstraints
                top.linkTo(productCode.bottom)
                start.linkTo(productCode.start)
                end.linkTo(productCode.end)
            },
            text = product.vendorCode,
            color = if (product.isAvailable) {
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.outline
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyLarge,
        )
        // The price is centred in the spacer's band and runs from the code's start to 16dp before
        // the cart button. wrapContent keeps it at its natural width, and the larger styles are
        // passed as priceStyle and currencyStyle. A null price leaves a Spacer with the same
        // constraints, so the row still lines up.
        product.price?.let { price->
            Price(
                modifier = Modifier.constrainAs(productPrice) {
                    width = Dimension.wrapContent
                    top.linkTo(spacer.top)
                    bottom.linkTo(spacer.bottom)
                    start.linkTo(productCode.start)
                    end.linkTo(cartButton.start, 16.dp)
                },
                price = price,
                color = if (product.isAvailable) {
                    MaterialTheme.colorScheme.onSurface
                } else {
                    MaterialTheme.colorScheme.outline
                },
                priceStyle = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Medium),
                currencyStyle = MaterialTheme.typography.titleMedium.copy(fontSize = 18.sp),
            )
        } ?: Spacer(Modifier.constrainAs(productPrice) {
            width = Dimension.wrapContent
            top.linkTo(spacer.top)
            bottom.linkTo(spacer.bottom)
            start.linkTo(productCode.start)
            end.linkTo(cartButton.start, 16.dp)
        })

        // Placed 8dp below the image top. Its start links to the image end with 16dp and its end
        // to the parent end with 8dp.
        IconButton(
            modifier = Modifier.constrainAs(productFavorite) {
                top.linkTo(productImage.top, margin = 8.dp)
                start.linkTo(productImage.end, margin = 16.dp)
                end.linkTo(parent.end, margin = 8.dp)
            },
            onClick = onFavorite,
        ) {
            // ItemProductPreviewFavoriteIcon returns something that is invoked at once, the same
            // pattern as the other layouts but with this layout's own icon variant.
            ItemProductPreviewFavoriteIcon(product = product)()
        }
        // fillToConstraints makes its height match the cart button's height minus 4dp at top and
        // bottom. The price centres on it, which lines the price up with the middle of the button.
        Spacer(modifier = Modifier.constrainAs(spacer) {
            height = Dimension.fillToConstraints
            top.linkTo(cartButton.top, 4.dp)
            bottom.linkTo(cartButton.bottom, 4.dp)
            start.linkTo(productPrice.end)
            end.linkTo(cartButton.start)
        })
        // The only child linked both to vendorCode above and to the parent bottom, so it sets
        // where the card ends. It wraps its content and sits 16dp from the parent end. labelStyle
        // enlarges its text to match this card.
        CartButton(
            modifier = Modifier.constrainAs(cartButton) {
                width = Dimension.wrapContent
                top.linkTo(vendorCode.bottom, 4.dp)
                bottom.linkTo(parent.bottom, 4.dp)
                end.linkTo(parent.end, 16.dp)
            },
            enabled = enabled,
            purchase = product,
            labelStyle = MaterialTheme.typography.bodyLarge,
            onAddToCart = onAddToCart,
            onPurchaseCommit = { count ->
                focusedState.value = false
                onPurchaseCommit(count)
            },
            onPurchaseDelete = onPurchaseDelete,
            onFocus = {
                focusedState.value = true
                onFocus()
            },
        )
    }
}

/**
 * Compact grid tile: a 140dp image with the text, price and cart button stacked under it, all
 * inset 16dp from the tile edges.
 */
@Composable
fun ItemProductGrid(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    product: Product,
    onClick: () -> Unit,
    onAddToCart: () -> Unit,
    onPurchaseCommit: (count: Int) -> Unit,
    onPurchaseDelete: () -> Unit,
    onFavorite: () -> Unit,
    onFocus: () -> Unit,
) {
    // Same focus flag rules as the other variants; each grid tile tracks its own flag.
    val focusedState: MutableState<Boolean> = remember { mutableStateOf(false) }
    val productCardModifier = modifier
        .clip(RoundedCornerShape(16.dp))
        .background(MaterialTheme.colorScheme.onSurface.copy(alpha = if (focusedState.value) 0.12f else 0f))
        .fillMaxWidth()
        .clickable(onClick = onClick)
    ConstraintLayout(
        modifier = productCardModifier,
    ) {
        val (productImage, productTitle, productCode, vendorCode, productPrice, productFavorite, cartButton, spacer) = createRefs()
        val alpha = if (product.isAvailable) 1f else 0.5f
        // Height fixed at 140dp. The width fills the parent minus 16dp on each side, so the tile's
        // width decides how wide the image is.
        val imageModifier = Modifier
            .shadow(1.dp, RoundedCornerShape(12.dp))
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White)
            .height(140.dp)
            .constrainAs(productImage) {
                width = Dimension.fillToConstraints
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
            }
        // Uses the full image URL, like the preview card.
        GlideImage(
            modifier = imageModifier,
            imageModel = product.imageUrl,
            contentScale = ContentScale.Fit,
            alpha = alpha,
            loading = {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            },
            failure = {
                Icon(
                    modifier = Modifier.align(Alignment.Center),
                    imageVector = Icons.Filled.Warning,
                    contentDescription = null,
                )
            },
        )
        // Title, code and vendor code all link to the parent with 16dp insets, so they share the
        // image's horizontal bounds whatever the tile width.
        Text(
            modifier = Modifier.constrainAs(productTitle) {
                width = Dimension.fillToConstraints
                top.linkTo(productImage.bottom, margin = 8.dp)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
            },
            text = product.titleShort,
            color = if (product.isAvailable) {
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.outline
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.bodyMedium,
        )
        // 4dp under the title, in the same 16dp-inset column.
        Text(
            modifier = Modifier.constrainAs(productCode) {
                width = Dimension.fillToConstraints
                top.linkTo(productTitle.bottom, margin = 4.dp)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
            },
            text = product.code,
            color = if (product.isAvailable) {
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.outline
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.labelMedium,
        )
        // 8dp under the code; the price row anchors to its bottom.
        Text(
            modifier = Modifier.constrainAs(vendorCode) {
                width = Dimension.fillToConstraints
                top.linkTo(productCode.bottom, margin = 8.dp)
                start.linkTo(parent.start, 16.dp)
                end.linkTo(parent.end, 16.dp)
            },
            text = product.vendorCode,
            color = if (product.isAvailable) {
                MaterialTheme.colorScheme.onSurface
            } else {
                MaterialTheme.colorScheme.outline
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall,
        )
        // Same price rule as the list row: a null price leaves a Spacer holding productPrice so
        // the spacer and cart links still resolve. The 8dp link to the parent bottom closes the
        // tile.
        product.price?.let { price->
            Price(
                modifier = Modifier.constrainAs(productPrice) {
                    top.linkTo(vendorCode.bottom, margin = 8.dp)
                    bottom.linkTo(parent.bottom, margin = 8.dp)
                    start.linkTo(productTitle.start)
                },
                price = price,
                color = if (product.isAvailable) {
                    MaterialTheme.colorScheme.onSurface
                } else {
                    MaterialTheme.colorScheme.outline
                },
            )
        } ?: Spacer(Modifier.constrainAs(productPrice) {
            top.linkTo(vendorCode.bottom, margin = 8.dp)
            bottom.linkTo(parent.bottom, margin = 8.dp)
            start.linkTo(productTitle.start)
        })

        // Top-linked to the tile. Its start is tied to the image end and its end to the parent
        // end, so it is centred in the 16dp strip to the right of the image.
        IconButton(
            modifier = Modifier.constrainAs(productFavorite) {
                top.linkTo(parent.top)
                start.linkTo(productImage.end)
                end.linkTo(parent.end)
            },
            onClick = onFavorite,
        ) {
            // ItemProductGridFavoriteIcon returns something that is invoked at once to draw the
            // icon.
            ItemProductGridFavoriteIcon(product = product)()
        }
        // The same flexible gap as in the list row, spanning the price's band and keeping the cart
        // button level with the price.
        Spacer(modifier = Modifier.constrainAs(spacer) {
            top.linkTo(productPrice.top)
            bottom.linkTo(productPrice.bottom)
            start.linkTo(productPrice.end, 4.dp)
            end.linkTo(cartButton.start, 4.dp)
            width = Dimension.preferredWrapContent
        })
        // The end links to the image end rather than the parent end, so the button's right edge
        // lines up with the image 16dp inside the tile. The focus wrappers change the tint before
        // they forward to the outer callbacks.
        CartButton(
            modifier = Modifier.constrainAs(cartButton) {
                top.linkTo(spacer.top, 4.dp)
                bottom.linkTo(spacer.bottom, 4.dp)
                start.linkTo(spacer.end, 4.dp)
                end.linkTo(productImage.end)
            },
            enabled = enabled,
            purchase = product,
            onAddToCart = onAddToCart,
            onPurchaseCommit = { count ->
                focusedState.value = false
                onPurchaseCommit(count)
            },
            onPurchaseDelete = onPurchaseDelete,
            onFocus = {
                focusedState.value = true
                onFocus()
            },
        )
    }
}
