/*
 * Builds the content of one catalog product card inside a ConstraintLayout: picture, short title,
 * code, vendor code, price, favorite button and cart button, each tied to a reference from the
 * shared scope. Every child's constraint object is remembered against the refs it uses, so it is
 * rebuilt only when those refs change. When the product is unavailable, the picture is drawn at
 * half alpha and the text and price use the outline color. After each composition a side effect
 * receives the scope, the start and end states and the channel.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ImageNotSupported
import androidx.compose.material.icons.rounded.Favorite
import androidx.compose.material.icons.rounded.FavoriteBorder
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.skydoves.landscapist.glide.GlideImage

import kotlinx.coroutines.channels.Channel

import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.ui.components.CartButton
import ru.galvalia.shopping.ui.components.Price

/**
 * Composable content taking the Composer and change flags; the product, the states it shares with
 * the layout and every callback arrive through the constructor.
 */
class ItemProductPreviewContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val changedBits: Int,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val channel: Channel<Any?>,
    private val product: Product,
    private val onFavorite: () -> Unit,
    private val dirty: Int,
    private val enabled: Boolean,
    private val onAddToCart: () -> Unit,
    private val focused: MutableState<Boolean>,
    private val onPurchaseCommit: (String) -> Unit,
    private val onPurchaseDelete: () -> Unit,
    private val onFocus: () -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // Writes the tracker state shared with the layout each time the content runs, even though
        // the value written is always Unit.
        contentTracker.value = Unit
        // The source changes to Content only while it is still Unknown; any other value already
        // recorded is left as it is.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Reset has to come before createRefs so each composition pass hands out references from a
        // fresh start and the same eight refs keep matching the same children.
        scope.reset()
        // startRef never gets visible content; it anchors a spacer that sits between the price and
        // the cart button further down.
        val (image, title, code, vendorCode, price, favorite, addToCart, startRef) = scope.createRefs()
        // picture
        GlideImage(
            imageModel = product.imageUrl,
            modifier = Modifier
                .shadow(1.dp, RoundedCornerShape(12.dp))
                .clip(RoundedCornerShape(12.dp))
                .background(Color.White)
                .height(280.dp).let {
                    // ItemProductPreviewImageConstraint sets only width and edge links, so the
                    // 280dp height from the modifier chain above stays in force.
                    with(scope) {
                        it.constrainAs(
                            image,
                            ItemProductPreviewImageConstraint
                        )
                    }
                },
            contentScale = ContentScale.Fit,
            alpha = if (product.isAvailable) 1f else 0.5f,
            loading = { CircularProgressIndicator() },
            failure = { Icon(Icons.Default.ImageNotSupported, contentDescription = "error") }
        )

        // Remembered by the image ref, so the constraint object that receives image is created
        // once and reused until that ref changes; the title is placed with it.
        val imageConstraint = remember(image) {
            ItemProductPreviewTitleConstraint(
                image
            )
        }
        //Title
        Text(
            text = product.titleShort,
            style = MaterialTheme.typography.titleLarge.copy(fontSize = 18.sp),
            color = if (product.isAvailable) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = with(scope) {
                Modifier.constrainAs(
                    title,
                    imageConstraint
                )
            }
        )

        // Same pattern down the column: each text's constraint takes the ref of the item placed
        // just before it, title here and then code for the vendor code.
        val titleConstraint = remember(title) {
            ItemProductPreviewCodeConstraint(
                title
            )
        }

        //Code
        Text(
            text = product.code,
            style = MaterialTheme.typography.titleMedium,
            color = if (product.isAvailable) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = with(scope) {
                Modifier.constrainAs(
                    code,
                    titleConstraint
                )
            }
        )

        val codeConstraint = remember(code) {
            ItemProductPreviewVendorConstraint(
                code
            )
        }

        //VendorCode
        Text(
            text = product.vendorCode,
            style = MaterialTheme.typography.bodyLarge,
            color = if (product.isAvailable) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = with(scope) {
                Modifier.constrainAs(
                    vendorCode,
                    codeConstraint
                )
            }
        )

        // With no price, a Spacer still claims the price ref, so the constraints built from price
        // further down keep a target in both branches.
        if (product.price != null) {
            // Keyed on the three refs it receives, so the price position is rebuilt only if the
            // cart button, start spacer or code ref changes.
            val priceConstraint = remember(addToCart, startRef, code) {
                ItemProductPreviewPriceConstraint(
                    addToCart,
                    startRef,
                    code
                )
            }

            //Price
            Price(
                price = product.price,
                color = if (product.isAvailable) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline,
                modifier = with(scope) {
                    Modifier.constrainAs(
                        price,
                        priceConstraint
                    )
                },
                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Medium),
                integerStyle = MaterialTheme.typography.titleMedium.copy(fontSize = 18.sp),
            )
        } else {
            val emptyPriceConstraint = remember(addToCart, startRef, code) {
                ItemProductPreviewEmptyPriceConstraint(
                    addToCart,
                    startRef,
                    code
                )
            }

            Spacer(
                modifier = with(scope) {
                    Modifier.constrainAs(
                        price,
                        emptyPriceConstraint
                    )
                }
            )
        }

        // The favorite button's constraint is built from the image ref, not from the text column.
        val favoriteConstraint = remember(image) {
            ItemProductPreviewFavoriteConstraint(
                image
            )
        }

        IconButton(
            onClick = onFavorite,
            modifier = with(scope) {
                Modifier.constrainAs(
                    favorite,
                    favoriteConstraint
                )
            },
        ) {
            // A favorite product shows a filled red heart; otherwise the outlined heart takes the
            // theme's onSurface color.
            Icon(
                if (product.favorite) Icons.Rounded.Favorite else Icons.Rounded.FavoriteBorder,
                "Favorite",
                tint = if (product.favorite) Color.Red else MaterialTheme.colorScheme.onSurface
            )
        }

        // The spacer on startRef is built from addToCart and price, while the price constraint
        // refers back to startRef, so these two positions depend on each other.
        val addToCartSpacerConstraint = remember(addToCart, price) {
            ItemProductPreviewFavoriteSpacerConstraint(
                addToCart,
                price
            )
        }

        Spacer(
            modifier = with(scope) {
                Modifier.constrainAs(
                    startRef,
                    addToCartSpacerConstraint
                )
            }
        )

        // The cart button's constraint takes vendorCode, the last item of the text column.
        val addToCartConstraint = remember(vendorCode) {
            ItemProductPreviewAddToCartConstraint(
                vendorCode
            )
        }

        CartButton(
            modifier = with(scope) {
                Modifier.constrainAs(
                    addToCart,
                    addToCartConstraint
                )
            },
            enabled = enabled,
            onAddToCart = onAddToCart,
            onCommitPurchaseCount = remember(focused, onPurchaseCommit) {
                // Wraps the commit callback together with the focused state; remembered on both,
                // so a new callback or state yields a new wrapper, and the focus handler below
                // follows the same rule.
                ItemProductPreviewPurchaseCommit(
                    onPurchaseCommit,
                    focused
                )
            },
            onDeletePurchase = onPurchaseDelete,
            onFocus = remember(focused, onFocus) { ItemProductPreviewFocusHandler(onFocus, focused) },
            product = product,
            textStyle = MaterialTheme.typography.bodyLarge
        )

        // SideEffect runs its block after each successful composition; a new handler object
        // holding the scope, start, end and channel is created on every pass.
        SideEffect(ItemProductPreviewSideEffect(scope, start, end, channel))
    }
}
