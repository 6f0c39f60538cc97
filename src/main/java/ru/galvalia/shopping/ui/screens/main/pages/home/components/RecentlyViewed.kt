/*
 * Shows a home-page section of recently viewed products as a horizontal row, under a header with a
 * translated title and a "More" button that calls onMore. Each product is drawn by RecentProduct,
 * which receives onClick. One remembered list state is shared by the LazyRow and a one-time effect
 * that animates the row back to its first item after a short pause. An empty list shows a
 * fixed-height message box above the empty row.
 */
package ru.galvalia.shopping.ui.screens.main.pages.home.components

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield
import ru.galvalia.shopping.R
import ru.galvalia.shopping.domain.models.Product
import ru.galvalia.shopping.ui.theme.stringTranslation

/**
 * The opt-in is needed for animateItemPlacement on the row items.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun RecentlyViewed(
    products: List<Product>,
    onClick: (Product) -> Unit,
    onMore: () -> Unit
) {
    // Remembered across recompositions, so the scroll position and the effect below work on the
    // same list.
    val state = rememberLazyListState()
    // Scroll back to the first item shortly after the list is first shown
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect runs once per entry into composition, not when products
        // changes; yield gives other work a turn before the 200 ms wait.
        yield()
        delay(200)
        state.animateScrollToItem(
            index = 0,
            scrollOffset = 0
        )
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.padding(start = 16.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                stringTranslation(R.string.recently_viewed),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleMedium
            )
            // The translated "More" label triggers onMore.
            TextButton(
                onClick = onMore,
                content = {
                    Text(stringTranslation(R.string.more))
                }
            )
        }
        // The LazyRow below is still composed when empty; it simply has no items.
        if (products.isEmpty()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(220.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Text(
                    stringTranslation(R.string.empty),
                    modifier = Modifier.align(Alignment.Center),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
        LazyRow(
            state = state,
            contentPadding = PaddingValues(horizontal = 8.dp)
        ) {
            // Keying by id keeps each item's identity across list changes so placement changes
            // animate; LazyRow requires keys to be unique, so duplicate ids make it throw.
            itemsIndexed(
                items = products,
                key = { _, it -> it.id }
            ) { _, item ->
                RecentProduct(
                    modifier = Modifier.animateItemPlacement(),
                    item,
                    onClick
                )
            }
        }
    }
}
