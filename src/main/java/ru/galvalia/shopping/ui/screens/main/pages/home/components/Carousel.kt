/*
 * Shows a card whose body is an endlessly wrapping, auto-advancing image pager of banners with a
 * dot indicator over it. Each pager page index is folded onto the banner list by modulo, and both
 * the image lookup and the indicator use the same mapping. A launched effect first jumps the pager
 * near its middle and then advances one page every five seconds. Tapping an image reports that
 * banner through onBanner, while tapping the card itself calls action.
 */
package ru.galvalia.shopping.ui.screens.main.pages.home.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.skydoves.landscapist.glide.GlideImage
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield
import ru.galvalia.shopping.R
import ru.galvalia.shopping.domain.models.Banner
import ru.galvalia.shopping.ui.components.InfoCard
import ru.galvalia.shopping.ui.theme.stringTranslation

@Composable
fun Carousel(
    banners: List<Banner>,
    onBanner: (Banner) -> Unit,
    action: () -> Unit
) {
    // The card's own click goes to action; the trailing lambda supplies its body.
    InfoCard(
        title = stringTranslation(R.string.new_title),
        subtitle = stringTranslation(R.string.new_body),
        icon = painterResource(R.drawable.ic_new_releases),
        onClick = action
    ) {
        AnimatedVisibility(visible = banners.isNotEmpty()) {
            // AnimatedVisibility can keep composing its content during the exit animation, so this
            // second check keeps the modulo operations below from dividing by a zero banner count.
            if (banners.isNotEmpty()) {
                val pagerState = rememberPagerState(0)
                // Keyed on Unit, so it starts once when this content enters composition and is
                // cancelled, with its loop, when the content leaves.
                LaunchedEffect(Unit) {
                    val center = Int.MAX_VALUE / 2
                    // Start near the middle of the endless pager, aligned to the first banner, then auto-scroll
                    yield()
                    // Rounds the center down to a multiple of the banner count so the first banner
                    // shows; with 4 banners, 1073741823 % 4 = 3, giving page 1073741820, which
                    // maps to index 0.
                    pagerState.scrollToPage(center - center % banners.size)
                    // Keeps the next target page below the pager's Int.MAX_VALUE page count.
                    while (pagerState.currentPage + 1 < Int.MAX_VALUE) {
                        delay(5_000L)
                        // Reads currentPage again after each delay, so a manual swipe during the
                        // wait moves the next step's start point.
                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                    }
                }

                Box(
                    contentAlignment = Alignment.BottomCenter,
                    modifier = Modifier.clip(RoundedCornerShape(12.dp))
                ) {
                    // The huge page count gives the endless effect; pages beyond the list reuse
                    // banners by index modulo size.
                    HorizontalPager(
                        state = pagerState,
                        count = Int.MAX_VALUE
                    ) { page ->
                        val banner = banners[page % banners.size]
                        // Fit keeps the whole image visible inside the fixed 285dp height, with
                        // the white background filling the unused space.
                        GlideImage(
                            imageModel = banner.imageURL,
                            modifier = Modifier
                                .background(Color.White)
                                .fillMaxWidth()
                                .height(285.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = remember { ripple() },
                                    role = Role.Image,
                                    onClick = { onBanner(banner) }
                                ),
                            contentScale = ContentScale.Fit
                        )
                    }
                    // Padding, then a half-transparent black pill, then inner padding, giving the
                    // dots a contrasting backdrop.
                    val modifier = Modifier
                        .padding(8.dp)
                        .background(Color.Black.copy(alpha = 0.5f), CircleShape)
                        .padding(4.dp)
                    val pageCount = banners.size
                    // Draws one dot per banner; pageIndexMapping folds the large pager index to 0
                    // until size so the active dot matches the banner shown.
                    HorizontalPagerIndicator(
                        pagerState = pagerState,
                        modifier = modifier,
                        pageCount = pageCount,
                        pageIndexMapping = { it % banners.size },
                        activeColor = MaterialTheme.colorScheme.primaryContainer,
                        inactiveColor = Color.White,
                        indicatorWidth = 4.dp,
                        indicatorHeight = 4.dp,
                        spacing = 8.dp
                    )
                }
            }
        }
    }
}
