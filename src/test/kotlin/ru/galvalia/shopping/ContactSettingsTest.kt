package ru.galvalia.shopping

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.net.Uri
import android.view.ViewGroup
import kotlin.math.abs
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.galvalia.shopping.ui.screens.main.MainScreenViewModel
import ru.galvalia.shopping.ui.screens.main.NavBadgeContent

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ContactSettingsTest {
    private val server = ShopServer()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    private fun openFromAccountDialog(item: String) {
        compose.waitUntilLoaded()
        compose.onNodeWithContentDescription("Profile").performClick()
        compose.tap(item)
    }

    private fun darkScreen() = compose.activity.screen().let {
        // This samples one pixel at the horizontal centre, 40 px above the bottom edge. A
        // luminance below 0.5 counts as dark.
        Color.luminance(it.getPixel(it.width / 2, it.height - 40)) < 0.5f
    }

    @Test
    fun theContactsScreenListsTheServersContactsAndAPhoneOpensTheDialer() {
        // The dialled URI has no spaces, although the number is shown as "+7 900 000-00-00". The
        // assertion below expects exactly this form.
        val dial = Intent(Intent.ACTION_DIAL, Uri.parse("tel:+7900000-00-00"))
        // Robolectric resolves an intent only if an activity is registered for it. Registering a
        // dialer lets the tap start ACTION_DIAL, and the shadow records the started intent.
        shadowOf(compose.activity.packageManager).addResolveInfoForIntent(
            dial, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "Dialer" } }
        )
        compose.logIn()
        openFromAccountDialog("Contact us")
        compose.waitForText("shop@example.com")
        compose.waitForText("1 Main Street, Springfield")
        compose.tap("+7 900 000-00-00")
        val started = shadowOf(compose.activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, started.action)
        assertEquals(dial.data, started.data)
    }

    @Test
    fun theAboutScreenShowsTheServersAboutText() {
        compose.logIn()
        openFromAccountDialog("About us")
        compose.waitForText("A small shop of toys and school goods for children.")
    }

    @Test
    fun darkThemeAndRussianChosenInSettingsChangeTheScreenAndStayAfterARestart() {
        compose.logIn()
        openFromAccountDialog("Settings")
        assertTrue(!darkScreen())
        listOf("Choose theme", "Dark", "OK", "Choose language", "Russian", "OK").forEach(compose::tap)
        // The Russian title shows that the language change took effect before the theme is
        // checked.
        compose.waitForText("Настройки")
        assertTrue(darkScreen())

        // Recreating the activity checks that both choices were stored. "Тёмная" is the dark
        // option's label in Russian.
        compose.activityRule.scenario.recreate()
        compose.waitForText("Настройки")
        compose.waitForText("Тёмная")
        assertTrue(darkScreen())
    }

    /**
     * The bottom bar hides its icons (and so the badge) from semantics, so the badge is shown once
     * more beside the app, from the same main view model.
     */
    private fun showCartBadge() = compose.runOnUiThread {
        // Keyed by the activity, the provider returns the view model that the activity already
        // holds, so the badge follows the app's cart.
        val mainViewModel = ViewModelProvider(compose.activity)[MainScreenViewModel::class.java]
        compose.activity.addContentView(
            ComposeView(compose.activity).apply {
                // The tag lets waitForBadge match a count only inside this badge, and not any
                // other "1" or "2" on screen.
                setContent { Box(Modifier.testTag("badge")) { NavBadgeContent(mainViewModel.collectState())(this) } }
            },
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    private fun waitForBadge(count: String) = compose.waitUntil(20_000) {
        compose.onAllNodes(hasText(count) and hasAnyAncestor(hasTestTag("badge")), useUnmergedTree = true)
            .fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun countUniqueMakesTheCartBadgeCountProductsInsteadOfPieces() {
        compose.logIn()
        // "+" raises product 1001 to two pieces. The badge should read 2 counting pieces and 1
        // counting products.
        listOf("Catalog", "Toys", "Construction sets", "Add to cart", "+").forEach(compose::tap)
        compose.waitUntil(10_000) { server.currentOrder() == mapOf(1001 to 2) }
        compose.tap("Home")
        showCartBadge()
        waitForBadge("2")
        openFromAccountDialog("Settings")
        compose.waitUntilLoaded()
        val title = compose.top("Count unique products")
        val switches = compose.onAllNodes(isToggleable())
        // The switch carries no text, so the test takes the toggleable whose top lies nearest to
        // the title's top.
        val nearest = switches.fetchSemanticsNodes().withIndex().minBy { abs(it.value.boundsInRoot.top - title) }.index
        switches[nearest].performClick()
        waitForBadge("1")
    }
}
