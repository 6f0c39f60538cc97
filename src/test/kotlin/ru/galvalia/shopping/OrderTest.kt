/*
 * Checks the cart flow end to end against ShopServer: adding the castle set, buying with a
 * comment, and clearing the cart. The UI is driven through the tap helpers, and the result is read
 * back from the server's own order lists (currentOrder and orders). Each check therefore proves
 * that the server agrees with what the screen shows.
 */
package ru.galvalia.shopping

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrderTest {
    private val server = ShopServer()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    /**
     * Logs in, puts the castle set in the cart and opens the cart page.
     */
    private fun openTheCartWithTheCastleSet() {
        compose.logIn()
        // Each tap waits for its text and for loading to end, so the four steps run in screen
        // order.
        listOf("Catalog", "Toys", "Construction sets", "Add to cart").forEach(compose::tap)
        // Product 1001 with amount 1 must reach the server before the cart is opened, or the cart
        // could show stale contents.
        compose.waitUntil(10_000) { server.currentOrder() == mapOf(1001 to 1) }
        compose.tap("Cart")
        compose.waitForText("Castle set")
    }

    @Test
    fun aCompletedOrderWithItsCommentIsAPastOrderThatThePurchasesScreenOpens() {
        openTheCartWithTheCastleSet()
        compose.waitUntilLoaded()
        compose.onNodeWithContentDescription("Buy now").performClick()

        // Typing into the comment field before it is enabled would be lost, so the test waits for
        // an enabled node.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Comment") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Comment").performTextInput("Leave at the door")
        compose.tap("Buy now")
        compose.waitUntil(10_000) { server.currentOrder().isEmpty() }
        compose.waitForText("Your cart is empty")
        // single throws unless exactly one order in the full list ("L") has status "accepted", the
        // one just placed.
        val past = (0 until server.orders("L").length()).map { server.orders("L").getJSONObject(it) }
            .single { it.getString("stat") == "accepted" }
        assertEquals("Leave at the door", past.getString("com"))
        // tab is keyed by product id as a string, and "k" holds the amount as a string.
        assertEquals("1", past.getJSONObject("tab").getJSONObject("1001").getString("k"))

        compose.tap("Home")
        compose.waitUntilLoaded()
        compose.onNodeWithContentDescription("Profile").performClick()
        compose.tap("Your orders")
        // The row is matched by substring because its text holds the numero sign and the order id
        // among other text.
        compose.tap("\u2116 ${past.getString("id")}", substring = true)
        compose.waitForText("Castle set")
        compose.waitForText("Leave at the door")
    }

    @Test
    fun clearingTheCartAlsoClearsWhatTheServerAddedMeanwhile() {
        openTheCartWithTheCastleSet()
        // The item is added on the server only, so the app's cart still shows just the castle set.
        server.addToOrder(2001)
        // Clearing must also empty what the app never showed (product 2001); the "OK" tap confirms
        // the clear.
        compose.tap("Очистить")
        compose.tap("OK")
        compose.waitUntil(10_000) { server.currentOrder().isEmpty() }
        compose.waitForText("Your cart is empty")
    }
}
