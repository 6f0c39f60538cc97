/*
 * Draws one clickable catalog row: a thumbnail that Glide loads from the category's thumbUrl, set
 * beside its title, and the whole category is passed to onClick when the row is tapped. The
 * placeholders shown while loading and after a failed load come from ItemCategorySingletons.
 */
package ru.galvalia.shopping.ui.screens.main.pages.catalog.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.skydoves.landscapist.glide.GlideImage

import ru.galvalia.shopping.domain.models.Category

@Composable
fun ItemCategory(category: Category, onClick: (Category) -> Unit) {
    // The clip comes before clickable, so the touch ripple stays inside the 12dp rounded corners.
    Row(
        Modifier
            .clip(RoundedCornerShape(12.dp))
            .fillMaxWidth()
            .clickable { onClick(category) }, verticalAlignment = Alignment.CenterVertically
    ) {
        // The shadow comes before the clip, so it falls outside the rounded 8dp image box, and the
        // 8dp padding sits around the white 56dp square.
        GlideImage(
            category.thumbUrl, Modifier
                .padding(8.dp)
                .shadow(elevation = 1.dp, shape = RoundedCornerShape(8.dp))
                .clip(RoundedCornerShape(8.dp))
                .background(Color.White)
                .size(56.dp),
            contentScale = ContentScale.Fit,
            loading = ItemCategorySingletons.loading,
            failure = ItemCategorySingletons.failure
        )
        // Titles wrap to at most four lines at a 14sp line height, and longer text is cut off.
        Text(
            text = category.title,
            style = MaterialTheme.typography.bodyMedium,
            lineHeight = 14.sp,
            maxLines = 4,
            modifier = Modifier.padding(end = 8.dp),
        )
    }
}
