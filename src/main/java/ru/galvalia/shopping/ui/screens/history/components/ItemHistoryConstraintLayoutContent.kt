/*
 * Lays out one product row of a history list inside a ConstraintLayout scope that the caller
 * supplies: a thumbnail, the title, code and vendor code texts, an optional price, an overflow
 * menu and a cart button. Each child is placed by one of the constraint lambdas below. Most of
 * those lambdas are wrapped in remember, keyed on the references they link to, so they are rebuilt
 * only when those references change. Unavailable products are drawn dimmed, with a half-alpha
 * image and outline-coloured text. The menu's open flag is local to this row, while the focused
 * flag belongs to the caller and is flipped by the cart button callbacks before the caller's
 * handlers run.
 */
package ru.galvalia.shopping.ui.screens.history.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.RemoveShoppingCart
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.skydoves.landscapist.glide.GlideImage

import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.ui.components.CartButton
import ru.galvalia.shopping.ui.components.Price

/**
 * Must run inside a ConstraintLayout content lambda, because the references are created through
 * delegate and every parent link below refers to that layout's bounds.
 */
@Composable
internal fun ItemHistoryConstraintLayoutContent(
    delegate: ConstraintLayoutScope,
    product: Product,
    enabled: Boolean,
    onAddToCart: () -> Unit,
    focused: MutableState<Boolean>,
    onPurchaseCommit: (Int) -> Unit,
    onPurchaseDelete: () -> Unit,
    onFocus: () -> Unit,
    onFavorite: () -> Unit,
    onDelete: () -> Unit
) {
    delegate.run {
        // Each of the eight references gets exactly one constrainAs call below. The price
        // reference is bound in both branches, so constraints that link to price.bottom always
        // have an anchor.
        val (
            itemImage,
            title,
            code,
            article,
            price,
            menu,
            button,
            spacer
        ) = createRefs()

        // Example: a product with isAvailable false draws its thumbnail at alpha 0.5.
        val imageContentAlpha: Float =
            if (product.isAvailable) 1f else 0.5f
        // Holds whether the dropdown is expanded. It survives recomposition, but unlike focused it
        // is never seen by the caller.
        val state = remember { mutableStateOf(false) }

        // The shadow and the clip use the same 12dp rounded shape, so the white background and the
        // image share the rounded corners. The size is fixed at 100dp square.
        GlideImage(
            imageModel = product.thumbUrl,
            modifier = Modifier
                .shadow(1.dp, RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp))
                .background(Color.White)
                .size(100.dp)
                .constrainAs(itemImage, ConstrainImage),
            contentScale = ContentScale.Fit,
            alpha = imageContentAlpha,
            loading = {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        )
        // The title spans from 4dp right of the image to 8dp left of the menu and ellipsizes after
        // two lines, so long titles never run under the menu button.
        Text(
            text = product.title,
            modifier = Modifier.constrainAs(
                title,
                remember(menu, itemImage) { ConstrainTitle(itemImage, menu) }),
            color = if (product.isAvailable) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodyMedium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        // The code sits 4dp under the title and fills the title's width, so its single line is cut
        // at the same right edge.
        Text(
            text = product.code,
            modifier = Modifier.constrainAs(
                code,
                remember(title) { ConstrainCode(title) }),
            color = if (product.isAvailable) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.labelMedium,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Text(
            text = product.vendorCode,
            modifier = Modifier.constrainAs(
                article,
                remember(code) { ConstrainVendorCode(code) }),
            color = if (product.isAvailable) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline,
            style = MaterialTheme.typography.bodySmall,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        // When price is null, a Spacer takes the price reference instead. The spacer below, and
        // through it the cart button, still have an anchor. Its constraint omits the end link
        // because an empty Spacer has no content to size.
        product.price?.let {
            Price(
                it,
                Modifier.constrainAs(
                    price,
                    remember(title, code) { ConstrainPriceAvailable(title, code) }),
                if (product.isAvailable) MaterialTheme.colorScheme.onSurface
                else MaterialTheme.colorScheme.outline,
            )
        } ?: Spacer(
            modifier = Modifier.constrainAs(
                price,
                remember(title, code) { ConstrainPriceMissing(title, code) })
        )

        // Pinned to the top-right corner, 8dp in from the end. The title's end links to this box's
        // start, so the menu's width decides the title's width.
        Box(
            modifier = Modifier.constrainAs(
                menu,
                ConstrainBox,
            ),
            contentAlignment = Alignment.TopStart
        ) {

            IconButton({ state.value = !state.value }) {
                Icon(Icons.Default.MoreVert, "Опции товара")
            }
            // Dismissing outside closes the menu. Each item below also closes it after calling its
            // handler.
            DropdownMenu(state.value, { state.value = false }
            ) {
                DropdownMenuItem(
                    text = { Text("Избранное") },
                    onClick = {
                        onFavorite()
                        state.value = false
                    },
                    leadingIcon = {
                        Icon(
                            imageVector = Icons.Default.Favorite,
                            contentDescription = "Избранное",
                        )
                    }
                )
                DropdownMenuItem(
                    text = { Text("Убрать из корзины") },
                    onClick = {
                        onPurchaseDelete()
                        state.value = false
                    },
                    leadingIcon = {
                        Icon(
                            Icons.Default.RemoveShoppingCart,
                            contentDescription = "Убрать из корзины",
                        )
                    }
                )
                DropdownMenuItem(
                    text = { Text("Удалить") },
                    onClick = {
                        onDelete()
                        state.value = false
                    },
                    leadingIcon = {
                        Icon(
                            Icons.Default.Delete,
                            contentDescription = "Удалить",
                        )
                    }
                )
            }
        }

        // The spacer sits below the price and fills from the button's end to the parent's end. The
        // button's top links to this spacer's bottom, which pushes the button under the price. The
        // spacer uses the button's reference only horizontally and the button uses the spacer's
        // reference only vertically, so no axis links back on itself.
        Spacer(
            modifier = Modifier.constrainAs(
                spacer,
                remember(button, price) { ConstrainSpacerEnd(button, price) },
            )
        )
        // The two wrapping lambdas are remembered on focused and on the caller's handler, so
        // CartButton keeps the same instance until one of those changes.
        CartButton(
            Modifier.constrainAs(
                button,
                remember(spacer) { ConstrainButton(spacer) },
            ),
            enabled,
            onAddToCart,
            // Подтверждение количества снимает фокус с кнопки.
            remember(focused, onPurchaseCommit) {
                { quantity: Int ->
                    focused.value = false
                    // Focus is cleared before the handler runs, so onPurchaseCommit already sees
                    // focused as false.
                    onPurchaseCommit(quantity)
                }
            },
            onPurchaseDelete,
            // Начало ввода количества ставит фокус на кнопку.
            remember(focused, onFocus) {
                {
                    // Focus is set before onFocus runs, so the caller's handler already sees
                    // focused as true.
                    focused.value = true
                    onFocus()
                }
            },
            product,
        )
    }
}

/**
 * The image is anchored 4dp from the parent's top and start.
 */
private val ConstrainImage: ConstrainScope.() -> Unit = {
    start.linkTo(parent.start, 4.dp)
    top.linkTo(parent.top, 4.dp)
}

/**
 * The menu has no start or bottom link, so it keeps the button's own size.
 */
private val ConstrainBox: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    end.linkTo(parent.end, 8.dp)
}

private fun ConstrainButton(
    spacer: ConstrainedLayoutReference
): ConstrainScope.() -> Unit {
    // The button sits 8dp below the spacer and 8dp above the parent's bottom. Its bottom link lets
    // the button set the lower edge of the row, and its preferred height is 48dp.
    return {
        top.linkTo(spacer.bottom, 8.dp)
        start.linkTo(parent.start, 4.dp)
        bottom.linkTo(parent.bottom, 8.dp)
        width = Dimension.fillToConstraints
        height = Dimension.preferredValue(48.dp)
    }
}

private fun ConstrainTitle(
    itemImage: ConstrainedLayoutReference,
    menu: ConstrainedLayoutReference
): ConstrainScope.() -> Unit {
    // The title is the horizontal anchor for the code and price lines, whose start links point at
    // title.start.
    return {
        top.linkTo(parent.top, 4.dp)
        start.linkTo(itemImage.end, 4.dp)
        end.linkTo(menu.start, 8.dp)
        width = Dimension.fillToConstraints
    }
}

private fun ConstrainSpacerEnd(
    button: ConstrainedLayoutReference,
    price: ConstrainedLayoutReference
): ConstrainScope.() -> Unit {
    // The top links to price.bottom rather than code, so the button's vertical position follows
    // whether a price row is present.
    return {
        top.linkTo(price.bottom)
        start.linkTo(button.end)
        end.linkTo(parent.end)
        bottom.linkTo(parent.bottom)
        width = Dimension.fillToConstraints
    }
}

private fun ConstrainPriceAvailable(
    title: ConstrainedLayoutReference,
    code: ConstrainedLayoutReference
): ConstrainScope.() -> Unit {
    // The price is centred between the title's start and end, since both sides are linked and no
    // width is set.
    return {
        top.linkTo(code.bottom, 4.dp)
        start.linkTo(title.start)
        end.linkTo(title.end)
    }
}

private fun ConstrainPriceMissing(
    title: ConstrainedLayoutReference,
    code: ConstrainedLayoutReference
): ConstrainScope.() -> Unit {
    // Only the start is linked, so this variant is used for the empty Spacer that stands in for a
    // missing price.
    return {
        top.linkTo(code.bottom, 4.dp)
        start.linkTo(title.start)
    }
}

private fun ConstrainVendorCode(
    code: ConstrainedLayoutReference
): ConstrainScope.() -> Unit {
    // The vendor code goes 4dp under the code and aligns to its start. With no width set, it takes
    // its own content width.
    return {
        top.linkTo(
            code.bottom,
            4.dp
        )
        start.linkTo(code.start)
    }
}

private fun ConstrainCode(
    title: ConstrainedLayoutReference
): ConstrainScope.() -> Unit {
    // fillToConstraints makes the code exactly as wide as the title, so its ellipsis cuts at the
    // title's right edge.
    return {
        top.linkTo(title.bottom, 4.dp)
        start.linkTo(title.start)
        end.linkTo(title.end)
        width = Dimension.fillToConstraints
    }
}
