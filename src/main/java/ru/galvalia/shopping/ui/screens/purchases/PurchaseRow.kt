/*
 * Builds the contents of a horizontal lazy row that previews an order's purchases as thumbnails.
 * The returned lambda runs against a LazyListScope. It adds a leading spacer, one image per
 * previewed purchase and a trailing spacer, so the thumbnails sit 8dp in from both edges.
 */
package ru.galvalia.shopping.ui.screens.purchases

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.glide.GlideImage
import ru.galvalia.shopping.domain.models.Order

/**
 * Calling this only builds the lambda; nothing is added to a list until that lambda is invoked
 * with a scope.
 */
inline fun PurchaseRow(order: Order): (LazyListScope) -> Unit {
    return { lazyRow: LazyListScope ->
        lazyRow.item(content = { Spacer(Modifier.width(8.dp)) })

        // Only the first five purchases are previewed
        val purchases = order.purchases.take(5)

        // Every item's content type is null, and no key is given, so items are told apart by
        // position. Each image loads through Glide, with a spinner while loading, and fills an
        // 80dp white square with 16dp corners. With 7 purchases, 5 images are added, so the row
        // has 7 items.
        lazyRow.items(
            count = purchases.size,
            contentType = ItemContentTypeAt(NullItemKey(), purchases),
            itemContent = { index ->
                GlideImage(
                    imageModel = purchases[index].thumbUrl,
                    modifier = Modifier
                        .padding(4.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .size(80.dp)
                        .background(Color.White),
                    contentScale = ContentScale.Fit,
                    loading = { CircularProgressIndicator() },
                )
            },
        )

        lazyRow.item(content = { Spacer(Modifier.width(8.dp)) })
    }
}
