/*
 * Renders one product as a compact, clickable card: a rounded box wraps a fixed-width column
 * holding a network thumbnail, a short title and, when known, a price. Each of these three
 * elements dims when the product is unavailable, but the card stays clickable and hands the same
 * Product back to the caller.
 */
package ru.galvalia.shopping.ui.screens.main.pages.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.skydoves.landscapist.glide.GlideImage

import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.ui.components.Price

@Composable
fun RecentProduct(
    modifier: Modifier = Modifier,
    product: Product,
    onClick: (Product) -> Unit,
) {
    // The clip comes before clickable, so the press ripple stays inside the 16dp rounded corners
    // instead of showing a square edge.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .clickable {
                onClick(product)
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Padding is applied before width, so the content is 128dp wide and the card takes 144dp
        // in total (8dp on each side).
        Column(
            modifier = Modifier
                .padding(8.dp)
                .width(128.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The shadow is drawn before the clip so it stays visible outside the 12dp corners.
            // The white background fills any empty bands left by ContentScale.Fit. Alpha halves
            // the image for unavailable products.
            GlideImage(
                imageModel = product.thumbUrl, // Loading a network image using an URL.
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .shadow(1.dp, RoundedCornerShape(12.dp))
                    .clip(RoundedCornerShape(12.dp))
                    .height(96.dp)
                    .fillMaxWidth()
                    .background(Color.White),
                alpha = if (product.isAvailable) 1f else 0.5f,
                loading = {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                },
            )

            // Long titles are cut to two lines with an ellipsis, keeping card heights bounded.
            Text(
                text = product.titleShort,
                color = if (product.isAvailable) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.bodyMedium
            )

            // Without a price the row is simply left out, and spacedBy adds no gap for it.
            if (product.price != null) {
                Price(
                    price = product.price,
                    color = if (product.isAvailable) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline
                )
            }
        }
    }
}
