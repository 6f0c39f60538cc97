package ru.galvalia.shopping

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val server = ShopServer()
    /**
     * With an empty rule each test launches the activity itself. This lets a second launch happen
     * after the server restarts.
     */
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    @Test
    fun blankMalformedAndWrongCredentialsShowTheirMessages() {
        ActivityScenario.launch(MainActivity::class.java).use {
            // Submitting both fields blank should show both "required" messages at once.
            compose.logIn("", "")
            compose.waitForText("Enter your email")
            compose.onNodeWithText("Enter your password").assertExists()
            compose.onNodeWithText("Email").performTextInput("ann")
            compose.onNodeWithText("Log in").performClick()
            compose.waitForText("Enter a valid email")
            compose.onNodeWithText("ann").performTextInput("@example.com")
            compose.onNodeWithText("Password").performTextInput("wrong")
            compose.onNodeWithText("Log in").performClick()
            compose.waitForText("Invalid email or password")
        }
    }

    @Test
    fun loginSyncsTheCatalogAndADeadSessionReturnsToLogin() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.logIn()
            compose.waitForText("Home")
            // Syncing goes on after "Home" shows, so the test waits for 17 products and 3 banners
            // in the local database.
            compose.waitUntil(20_000) { count("products") == 17L && count("BannerEntity") == 3L }
        }
        assertEquals(5L, count("products WHERE product_is_category = 1"))

        // A restart forgets every session, so the stored session is dead at the next launch.
        server.restart()
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitForText("Login required")
            compose.onNodeWithText("Log in").assertExists()
        }
    }
}
