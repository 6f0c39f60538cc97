/*
 * Runs MainActivity under Robolectric against ShopServer and checks three main-screen behaviours:
 * home banners, the account dialog under a prompt, and logging out. Each test logs in first with
 * the helpers from ShopServer.kt. The helpers wait for text and for the loading indicator to clear
 * before acting, so the tests follow the server's answers rather than fixed delays.
 */
package ru.galvalia.shopping

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val server = ShopServer()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    @Test
    fun theHomePageShowsTheServersBannersAndABannerOpensItsProduct() {
        compose.logIn()
        // Banners are found by their Image role rather than by text.
        val banner = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Image)
        // waitUntilLoaded passes whenever no indeterminate progress node is shown, so the banners
        // are awaited first; otherwise it could pass before the page's data arrives.
        compose.waitUntil(20_000) { compose.onAllNodes(banner).fetchSemanticsNodes().isNotEmpty() }
        compose.waitUntilLoaded()
        compose.onAllNodes(banner)[0].performClick()
        // The carousel turns by itself, so the banner tapped is one of the two with a product.
        compose.waitUntil(20_000) {
            compose.onAllNodesWithText("Remote control racing car").fetchSemanticsNodes().isNotEmpty() ||
                compose.onAllNodesWithText("School backpack, blue").fetchSemanticsNodes().isNotEmpty()
        }
    }

    @Test
    fun aPromptOverTheAccountDialogLeavesOneAccountDialog() {
        compose.logIn()
        compose.tap("Ann Smith")
        compose.onNodeWithContentDescription("Profile").performClick()
        compose.waitForText("Your orders")
        // Opens a prompt through the activity-scoped MainScreenViewModel with an empty action, on
        // the UI thread, while the account dialog is showing.
        compose.runOnUiThread {
            ViewModelProvider(compose.activity)[MainScreenViewModel::class.java].showPrompt("Clear the cart?") {}
        }
        compose.waitForText("Clear the cart?")
        // Exactly one "Your orders" node means the prompt did not stack a second account dialog
        // under itself.
        assertEquals(1, compose.onAllNodesWithText("Your orders").fetchSemanticsNodes().size)
    }

    @Test
    fun logOutFromTheAccountDialogReturnsToLogin() {
        compose.logIn()
        compose.tap("Ann Smith")
        compose.onNodeWithContentDescription("Profile").performClick()
        compose.tap("Log out")
        // Both texts are awaited so the check rests on the login form itself and not on a single
        // label.
        compose.waitForText("Log in")
        compose.waitForText("Forgot password?")
    }
}
