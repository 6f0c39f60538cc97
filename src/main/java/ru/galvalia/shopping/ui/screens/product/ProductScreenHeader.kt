/*
 * Draws the top block of the product screen as a lazy-list item: the product image in a rounded
 * white card, then the title, the price and a specifications heading, stacked top to bottom with
 * fixed spacers. A null product still lays out the whole block, with an empty title, no price, and
 * a null image URL passed to Glide.
 */
package ru.galvalia.shopping.ui.screens.product

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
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
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.glide.GlideImage
import ru.galvalia.shopping.R
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.ui.components.Price
import ru.galvalia.shopping.ui.theme.stringTranslation

internal class ProductScreenHeader(private val product: Product?) {
@Composable
fun LazyItemScope.Content() {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The shadow comes before the clip so it is drawn outside the rounded corners rather than
        // cut off. The white background sits inside the clip, so the space that ContentScale.Fit
        // leaves around the image shows as white with rounded corners. A centred progress
        // indicator is shown while Glide loads.
        GlideImage(
            product?.imageUrl,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .shadow(
                    elevation = 1.dp,
                    shape = RoundedCornerShape(12.dp)
                )
                .clip(RoundedCornerShape(12.dp))
                .background(Color.White)
                .fillMaxWidth()
                .height(285.dp),
            loading = {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = product?.title ?: "",
            style = MaterialTheme.typography.titleLarge
        )
        Spacer(modifier = Modifier.height(8.dp))
        // The price and its styles are skipped when either the product or its price is null. In
        // that case the 8 dp and 2 dp spacers stack, leaving 10 dp between the title and the
        // heading.
        product?.price?.let { price ->
            Price(
                price = price,
                priceStyle = MaterialTheme.typography.headlineLarge,
                currencyStyle = MaterialTheme.typography.headlineMedium,
            )
        }
        Spacer(modifier = Modifier.height(2.dp))
        // The vertical padding adds 16 dp above and below the heading, on top of the 2 dp spacer
        // before it.
        Text(
            text = stringTranslation(R.string.specifications),
            modifier = Modifier.padding(vertical = 16.dp),
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
}
