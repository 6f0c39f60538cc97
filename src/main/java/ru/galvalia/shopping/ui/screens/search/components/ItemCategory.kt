/*
 * Draws one clickable category row with a small thumbnail loaded through Glide from the category's
 * thumbUrl, followed by its title. While the image loads, a spinner sits centered in the thumbnail
 * tile. The title fills the remaining width and is cut with an ellipsis after two lines.
 */
package ru.galvalia.shopping.ui.screens.search.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import ru.galvalia.shopping.domain.models.Category

@Composable
fun ItemCategory(
    category: Category,
    onClick: () -> Unit,
) {
    // The clip comes before clickable so the click ripple stays inside the 12dp rounded corners.
    Row(
        modifier = Modifier
            .padding(horizontal = 8.dp)
            .clip(RoundedCornerShape(12.dp))
            .clickable(
                onClick = onClick,
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // This spacer and the trailing 4dp spacer inset the content from the clipped edges.
        Spacer(Modifier.width(4.dp))

        // Modifier order matters here: the shadow sits outside the clip, and the white background
        // is applied after clipping, so transparent thumbnails show on a white rounded 32dp tile.
        GlideImage(
            imageModel = category.thumbUrl,
            modifier = Modifier
                .padding(horizontal = 4.dp, vertical = 8.dp)
                .shadow(
                    elevation = 1.dp,
                    shape = RoundedCornerShape(6.dp),
                )
                .clip(RoundedCornerShape(6.dp))
                .size(32.dp)
                .background(Color.White),
            contentScale = ContentScale.Fit,
            loading = {
                Box(Modifier.fillMaxSize()) {
                    // The Box fills the 32dp tile, so this 24dp indicator is centered inside it.
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center).size(24.dp),
                        strokeWidth = 2.dp,
                    )
                }
            },
        )

        // weight(1f) gives the title only the width left after the thumbnail and spacers, so long
        // titles get an ellipsis instead of pushing the trailing spacer out.
        Text(
            modifier = Modifier
                .padding(horizontal = 4.dp, vertical = 8.dp)
                .weight(1f),
            text = category.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.bodyMedium,
        )

        Spacer(Modifier.width(4.dp))
    }
}
