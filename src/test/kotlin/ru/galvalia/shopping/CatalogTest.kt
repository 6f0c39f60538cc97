package ru.galvalia.shopping

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performSemanticsAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CatalogTest {
    private val server = ShopServer()
    private val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The server is the outer rule, so it is running and the app's "server_url" is written before
     * the activity launches, and the activity is closed before the server stops.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    private val available = listOf("Farm set", "Fire station", "Castle set")

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Before
    fun openConstructionSets() {
        compose.logIn()
        compose.tap("Catalog")
        compose.tap("Toys")
        compose.tap("Construction sets")
        // Every test starts only once all three products are listed, so later checks compare a
        // complete list.
        available.forEach { compose.waitForText(it) }
    }

    @Test
    fun aListCardShowsItsPriceBelowItsVendorCode() {
        fun bounds(text: String) = compose.onAllNodesWithText(text, useUnmergedTree = true)[0].fetchSemanticsNode().boundsInRoot
        // Prices are grouped with a no-break space, so "2 490" must be matched with U+00A0. The
        // unmerged tree is used because the card's texts would otherwise share one node and one
        // set of bounds.
        assertTrue(bounds("2\u00A0490").top >= bounds("BR-1001").bottom)
    }

    @Test
    fun sortByPriceOrdersTheProductsBothWays() {
        // The sort control is found by its current label. After the first choice it reads "Price:
        // low to high", which is why the second change taps that text.
        compose.tap("Availability")
        compose.tap("Price: low to high")
        // This holds when the three names stand top to bottom in the order of `available`.
        compose.waitUntil(10_000) { available.map(compose::top) == available.map(compose::top).sorted() }
        compose.tap("Price: low to high")
        compose.tap("Price: high to low")
        compose.waitUntil(10_000) { available.map(compose::top) == available.map(compose::top).sortedDescending() }
    }

    @Test
    fun aPriceRangeKeepsOnlyTheProductsInsideItAndClearingBringsAllBack() {
        compose.tap("Price")
        val thumbs = compose.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
        compose.waitUntil(10_000) { thumbs.fetchSemanticsNodes().size == 2 }
        // The first slider node is taken as the lower bound and the second as the upper bound.
        thumbs[0].performSemanticsAction(SemanticsActions.SetProgress) { it(1500f) }
        thumbs[1].performSemanticsAction(SemanticsActions.SetProgress) { it(2000f) }
        compose.tap("OK")
        compose.waitUntil(10_000) { !shown("Castle set") && !shown("Farm set") }
        assertTrue(shown("Fire station"))
        assertEquals(true, shown("1500 - 2000 \u20BD"))

        compose.tap("Reset")
        available.forEach { compose.waitForText(it) }
    }
}
