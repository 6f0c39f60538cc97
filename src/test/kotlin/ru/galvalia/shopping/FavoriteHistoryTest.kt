package ru.galvalia.shopping

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavoriteHistoryTest {
    private val server = ShopServer()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    private fun back() {
        // The loading overlay takes every tap, so the test waits for it to go before pressing
        // Back.
        compose.waitUntilLoaded()
        compose.onNodeWithContentDescription("Back").performClick()
    }

    @Test
    fun aProductFavoritedOnItsScreenShowsOnTheFavoritesPageUntilCleared() {
        compose.logIn()
        listOf("Catalog", "Toys", "Dolls", "Summer doll").forEach(compose::tap)
        compose.waitForText("Doll with a summer wardrobe")
        compose.waitUntilLoaded()
        compose.onNodeWithContentDescription("Add to favorites").performClick()
        // The favorite is checked on the server and not only on screen.
        compose.waitUntil(10_000) { server.favorites() == listOf(1101) }
        back()
        compose.tap("Favorites")
        compose.waitForText("Summer doll")
        compose.tap("Clear")
        compose.tap("OK")
        compose.waitUntil(10_000) { server.favorites().isEmpty() }
        compose.waitForText("No favorites yet")
    }

    @Test
    fun historyListsViewedProductsNewestFirstAndDeleteOneAndClearAllEmptyIt() {
        compose.logIn()
        listOf("Catalog", "Toys", "Construction sets", "Castle set").forEach(compose::tap)
        compose.waitForText("Castle construction set, 520 pieces")
        back()
        compose.tap("Fire station")
        compose.waitForText("Fire station construction set")
        back()
        compose.tap("Home")
        compose.tap("More")
        val castle = "Castle construction set, 520 pieces"
        val station = "Fire station construction set"
        compose.waitForText(castle)
        compose.waitForText(station)
        // The fire station was viewed last, so newest-first puts it higher on the screen.
        assertTrue(compose.top(station) < compose.top(castle))

        compose.waitUntilLoaded()
        // [0] is the first record's menu. That menu belongs to the station because the station is
        // newest.
        compose.onAllNodesWithContentDescription("More")[0].performClick()
        compose.tap("Remove from history")
        // The castle record must survive deleting the station record.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(station).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText(castle).assertExists()
        compose.tap("Clear")
        compose.tap("Yes")
        compose.waitForText("Nothing here yet")
        // Clearing must also empty the app's own "records" table, not only the list on screen.
        assertTrue(count("records") == 0L)
    }
}
