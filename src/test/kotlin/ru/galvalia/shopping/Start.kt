package ru.galvalia.shopping

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): runs MainActivity under Robolectric against the stand-in server,
 * logs in when -Demail (and -Dpassword) are given, taps what -Dclick names (texts or icon labels,
 * comma-separated), and writes what the app then shows to target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    private val server = ShopServer()
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    @Test
    fun start() {
        println("The stand-in server is at ${server.url}")
        // The test logs in only when an email is given. A missing password becomes an empty one.
        System.getProperty("email")?.let { email ->
            compose.logIn(email, System.getProperty("password").orEmpty())
            settle()
        }
        // Without -Dclick nothing is tapped. Labels are split on commas and not trimmed, so spaces
        // around them count.
        for (label in System.getProperty("click")?.split(",").orEmpty()) {
            val matcher = hasText(label) or hasContentDescription(label)
            // waitUntil throws on timeout. The loop stops at the first missing label, and the
            // screen is still written.
            val found = runCatching {
                compose.waitUntil(20_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
            }
            if (found.isFailure) {
                println("Nothing on the screen is labelled $label")
                break
            }
            settle()
            compose.onAllNodes(matcher)[0].performClick()
        }
        settle()
        // An absolute path makes the printed location usable from any working directory.
        val file = File("target/start.png").absoluteFile
        compose.activity.writeScreen(file)
        println("The screen is in $file")
    }

    /**
     * Lets the server's answers arrive and the screen settle.
     */
    private fun settle() = repeat(8) {
        // 8 × 250 ms gives about 2 s of real time for network answers, with an idle wait after
        // each step.
        Thread.sleep(250)
        compose.waitForIdle()
    }
}
