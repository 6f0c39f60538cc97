package ru.galvalia.shopping

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val server = ShopServer()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    @Test
    fun theHomePageShowsTheServersBannersAndABannerOpensItsCategory() {
        compose.logIn()
        val banner = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Image)
        compose.waitUntil(20_000) { compose.onAllNodes(banner).fetchSemanticsNodes().isNotEmpty() }
        compose.waitUntilLoaded()
        compose.onAllNodes(banner)[0].performClick()
        // The carousel turns by itself, so the banner tapped is one of the two with a category.
        compose.waitUntil(20_000) {
            compose.onAllNodesWithText("Racing car").fetchSemanticsNodes().isNotEmpty() ||
                compose.onAllNodesWithText("Backpack").fetchSemanticsNodes().isNotEmpty()
        }
        assertTrue(compose.onAllNodesWithText("New arrivals").fetchSemanticsNodes().isNotEmpty() ||
            compose.onAllNodesWithText("School").fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun logOutFromTheAccountDialogReturnsToLogin() {
        compose.logIn()
        compose.tap("Ann Smith")
        compose.onNodeWithContentDescription("Profile").performClick()
        compose.tap("Log out")
        compose.waitForText("Log in")
        compose.waitForText("Forgot password?")
    }
}
