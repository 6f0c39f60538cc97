/*
 * Renders one ordered product as a clickable rounded card: a thumbnail on the left, the title with
 * code and vendor code beside it, and a bottom row with the unit price, the quantity in the cart
 * and the line total. When the product is unavailable, every element is dimmed: the image drops to
 * half opacity and all text uses the outline color. Elements are placed by linking
 * ConstraintLayout references to each other, so moving or removing one element can shift every
 * element linked to it.
 */
package ru.galvalia.shopping.ui.screens.order.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.skydoves.landscapist.glide.GlideImage

import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.ui.components.Price

@Composable
fun ItemPurchase(
    modifier: Modifier = Modifier,
    purchase: Product,
    onClick: () -> Unit
) {
    // Padding comes before clip and clickable, so the rounded clip and the click ripple cover only
    // the inset area, not the 8dp horizontal margin.
    ConstraintLayout(
        modifier = modifier
            .padding(horizontal = 8.dp)
            .clip(RoundedCornerShape(16.dp))
            .fillMaxWidth()
            .clickable(onClick = onClick)
    ) {

        val (image, title, code, vendorCode, price, totalPrice,
            spacer, inCart) = createRefs()
        // Only the image uses alpha to show an unavailable product; the texts show it by color
        // instead.
        val imgAlpha = if (!purchase.isAvailable) 0.5f else 1f

        GlideImage(
            modifier = Modifier
                .shadow(
                    elevation = 1.dp,
                    shape = RoundedCornerShape(12.dp)
                )
                .clip(RoundedCornerShape(12.dp))
                .size(80.dp)
                .background(Color.White)
                .constrainAs(image) {
                    // With fixed 80dp size and 8dp margins on top and bottom, the image gives the
                    // card a height of at least 96dp and stays vertically centered.
                    top.linkTo(parent.top, 8.dp)
                    bottom.linkTo(parent.bottom, 8.dp)
                    start.linkTo(parent.start, 8.dp)
                },
            imageModel = purchase.thumbUrl,
            contentScale = ContentScale.Fit,
            alpha = imgAlpha,
            loading = {
                CircularProgressIndicator()
            }
        )

        Text(
            modifier = Modifier
                .constrainAs(title) {
                    top.linkTo(parent.top, 8.dp)
                    start.linkTo(image.end, 8.dp)
                    end.linkTo(parent.end)
                    // Stretching the title between the image and the card's end gives it a bounded
                    // width, so long titles wrap to two lines and then end in an ellipsis.
                    width = Dimension.fillToConstraints
                },
            text = purchase.titleShort,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodyMedium,
            color = if (purchase.isAvailable) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline
        )

        Text(
            modifier = Modifier
                .constrainAs(code) {
                    top.linkTo(title.bottom, 4.dp)
                    start.linkTo(title.start)
                },
            text = purchase.code,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.labelMedium,
            color = if (purchase.isAvailable) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline
        )

        Text(
            modifier = Modifier
                .constrainAs(vendorCode) {
                    // Sharing the code's top and starting 4dp after it keeps the vendor code on
                    // the same line as the code.
                    top.linkTo(code.top)
                    start.linkTo(code.end, 4.dp)
                },
            text = purchase.vendorCode,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodySmall,
            color = if (purchase.isAvailable) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline
        )

        // The spacer sits between the code line and the price row, which fills the vertical gap
        // and keeps the price row low in the card.
        Spacer(modifier = Modifier.constrainAs(spacer) {
            top.linkTo(code.bottom)
            bottom.linkTo(price.top)
            width = Dimension.fillToConstraints
        })

        Price(
            modifier = Modifier
                .constrainAs(price) {
                    top.linkTo(spacer.bottom)
                    // Tying the price's bottom to the image's bottom lines up the price row with
                    // the thumbnail's lower edge.
                    bottom.linkTo(image.bottom)
                    start.linkTo(title.start)
                },
            price = purchase.price ?: 0f,
            color = if (purchase.isAvailable) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline
        )

        Text(
            modifier = Modifier
                .constrainAs(inCart) {
                    top.linkTo(price.top)
                    start.linkTo(price.end)
                    end.linkTo(totalPrice.start)
                    bottom.linkTo(price.bottom)
                    // The quantity fills the space between the unit price and the total, and its
                    // text is centered there.
                    width = Dimension.fillToConstraints
                },
            text = purchase.inCart.toString(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
            color = if (purchase.isAvailable) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline
        )

        Price(
            modifier = Modifier
                .constrainAs(totalPrice) {
                    top.linkTo(price.top)
                    end.linkTo(parent.end, 8.dp)
                    bottom.linkTo(price.bottom)
                },
            price = purchase.price?.times(purchase.inCart) ?: 0f,
            color = if (purchase.isAvailable) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline,
            bold = true
        )

    }
}
