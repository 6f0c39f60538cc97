/*
 * Tests the catalog search screen against ShopServer: a plain query, a misspelt query, the search
 * history stored in the app's database, and the barcode scan. Queries go into the one text field
 * by replacement. The scanner reads its code from the system property "scanner.barcode", so a test
 * sets that property before login, and forgetTheBarcode clears it after every test.
 */
package ru.galvalia.shopping

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val server = ShopServer()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    @After
    fun forgetTheBarcode() {
        // Without this, a later test would still get the code instead of a cancelled scan.
        System.clearProperty("scanner.barcode")
    }

    private fun type(query: String) {
        compose.waitUntilLoaded()
        compose.onNode(hasSetTextAction()).performTextReplacement(query)
    }

    private fun gone(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty()

    @Test
    fun aQueryFindsProductsAndCategoriesAndAMisspeltOneStillFindsItsProduct() {
        compose.logIn()
        compose.tap("Search the catalog")
        compose.waitForText("No searches yet")
        type("construction")
        compose.waitForText("Castle set")
        compose.waitForText("Construction sets")
        type("rocjet")
        compose.waitForText("Space rocket")
        // "Castle set" must disappear, which shows the results were replaced rather than added to.
        compose.waitUntil(10_000) { gone("Castle set") }
        compose.tap("Space rocket")
        compose.waitForText("Space rocket construction set")
    }

    @Test
    fun aChosenResultShowsInTheSearchHistoryUntilDeleted() {
        compose.logIn()
        compose.tap("Search the catalog")
        type("doll house")
        compose.tap("Doll house")
        compose.waitForText("Doll house with furniture")
        compose.waitUntilLoaded()
        compose.onNodeWithContentDescription("Back").performClick()
        compose.tap("Search the catalog")
        type("")
        compose.waitForText("Doll house")
        // Choosing a result stores exactly one row in search_history.
        assertEquals(1L, count("search_history"))
        // A long press opens the row's menu, and its "Удалить" (delete) item removes the entry
        // from the screen and the table.
        compose.onNodeWithText("Doll house").performTouchInput { longClick() }
        compose.tap("Удалить")
        compose.waitForText("No searches yet")
        assertEquals(0L, count("search_history"))
    }

    @Test
    fun aScannedBarcodeOpensItsProduct() {
        // Set before login so the scan on the home screen returns this code.
        System.setProperty("scanner.barcode", "4600000010020")
        compose.logIn()
        compose.waitUntil(20_000) { compose.onAllNodes(hasContentDescription("Scan")).fetchSemanticsNodes().isNotEmpty() }
        compose.waitUntilLoaded()
        compose.onNodeWithContentDescription("Scan").performClick()
        compose.waitForText("Fire station construction set")
    }
}
