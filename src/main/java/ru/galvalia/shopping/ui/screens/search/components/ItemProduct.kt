/*
 * Renders one product as a tappable search-result row: a thumbnail loaded by Glide from the
 * product's thumbnail URL, then its short title. The caller's onClick runs when any part of the
 * row is tapped.
 */
package ru.galvalia.shopping.ui.screens.search.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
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

@Composable
fun ItemProduct(product: Product, onClick: () -> Unit) {
    // The clip comes before clickable, so the press ripple stays inside the 12dp rounded corners.
    // The padding comes first, so the 8dp margin sits outside both the clip and the tappable area.
    Row(
        Modifier
            .padding(horizontal = 8.dp)
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // This 4dp spacer plus the image's 4dp horizontal padding keeps the thumbnail 8dp in from
        // the row's rounded edge.
        Spacer(modifier = Modifier.width(4.dp))
        // The shadow uses the same 6dp shape as the clip, so its outline follows the rounded
        // square. The 32dp size with a white background gives a fixed tile, and ContentScale.Fit
        // keeps the whole image visible inside it.
        GlideImage(
            imageModel = product.thumbUrl,
            modifier = Modifier
                .padding(horizontal = 4.dp, vertical = 8.dp)
                .shadow(
                    1.dp,
                    shape = RoundedCornerShape(6.dp)
                )
                .clip(RoundedCornerShape(6.dp))
                .size(32.dp)
                .background(Color.White),
            contentScale = ContentScale.Fit,
            // Placeholder shown while the thumbnail is loading
            loading = {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            },
            // Placeholder shown when the thumbnail could not be loaded
            failure = {
                Icon(
                    imageVector = Icons.Default.Warning,
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        )
        // weight(1f) gives the title all the width the fixed-size parts leave over. A long title
        // wraps to two lines and then ends in an ellipsis instead of pushing out the trailing
        // spacer.
        Text(
            text = product.titleShort,
            modifier = Modifier
                .padding(horizontal = 4.dp, vertical = 8.dp)
                .weight(1f),
            style = MaterialTheme.typography.bodyMedium,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        // This mirrors the leading spacer, so together with the text's 4dp padding the title also
        // ends 8dp from the row's edge.
        Spacer(modifier = Modifier.width(4.dp))
    }
}
