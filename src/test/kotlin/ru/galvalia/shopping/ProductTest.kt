/*
 * Opens a product from the catalog and checks two things. The product is recorded in the app's
 * local database, and its cart buttons move the server's order through 1, 2, 1 and 0.
 */
package ru.galvalia.shopping

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductTest {
    private val server = ShopServer()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    @Test
    fun openingAProductRecordsItAndItsCartButtonsChangeTheOrder() {
        compose.logIn()
        listOf("Catalog", "Toys", "Construction sets", "Castle set").forEach(compose::tap)
        compose.waitForText("Castle construction set, 520 pieces")
        // Opening the product should leave exactly one row for 1001 in the local "records" table.
        compose.waitUntil(10_000) { count("records WHERE product_id = 1001") == 1L }

        compose.tap("Add to cart")
        compose.waitUntil(10_000) { server.currentOrder() == mapOf(1001 to 1) }
        compose.waitForText("1")
        compose.tap("+")
        compose.waitUntil(10_000) { server.currentOrder() == mapOf(1001 to 2) }
        compose.waitForText("2")
        compose.tap("\u2212")
        compose.waitUntil(10_000) { server.currentOrder() == mapOf(1001 to 1) }
        compose.tap("\u2212")
        compose.waitUntil(10_000) { server.currentOrder().isEmpty() }
        // At zero the amount controls give way to the "Add to cart" button again.
        compose.waitForText("Add to cart")
        // No local purchase of 1001 with a positive amount may remain after the amount falls to
        // zero.
        assertEquals(0L, count("purchases WHERE purchase_amount > 0 AND product_id = 1001"))
    }
}
