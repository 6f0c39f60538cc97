package ru.galvalia.shopping

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import java.net.HttpURLConnection
import java.net.URI
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject
import org.junit.rules.ExternalResource
import ru.galvalia.shopping.di.AppModule

/**
 * Runs the stand-in shop server (stubs/server/shop_server.py) on a free loopback port and points
 * the app's "server_url" setting at it, before the app starts.
 */
class ShopServer : ExternalResource() {
    private lateinit var process: Process
    lateinit var url: String

    public override fun before() {
        // Port 0 leaves the choice of a free port to the script. The URL it prints then carries
        // that port.
        start(0)
        // commit() writes synchronously, so the setting is stored before the activity (the inner
        // rule) starts.
        ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("settings", Context.MODE_PRIVATE)
            .edit().putString(AppModule.SERVER_URL_KEY, url).commit()
    }

    public override fun after() {
        process.destroy()
        // Waiting for the process to exit frees the port before restart() binds it again.
        process.waitFor()
    }

    /**
     * A restart on the same port forgets every session, as a server does when sessions end.
     */
    fun restart() {
        after()
        // The same port keeps the app's stored "server_url" valid.
        start(URI(url).port)
    }

    /**
     * The current order's amounts by product id, as the server holds them for the app's session.
     */
    fun currentOrder(): Map<Int, Int> {
        val order = orders("T").getJSONObject(0).getJSONObject("tab")
        // For example, tab {"1001":{"k":"2"}} becomes {1001=2}. An empty tab gives an empty map.
        return order.keys().asSequence().associate { it.toInt() to order.getJSONObject(it).getString("k").toInt() }
    }

    /**
     * The product ids the server keeps as the account's favorites.
     */
    fun favorites(): List<Int> {
        val ids = post(mapOf("prc" to "I", "mod" to "G")).getJSONArray("ids")
        return (0 until ids.length()).map { ids.getString(it).toInt() }
    }

    /**
     * The orders the server answers the app's session with: "T" the current one, "L" all.
     */
    fun orders(mode: String): JSONArray = post(mapOf("prc" to "Z", "mod" to mode)).getJSONArray("orders")

    /**
     * Adds one of a product to the current order on the server alone, as another device would.
     */
    fun addToOrder(product: Int) = post(mapOf("prc" to "Z", "mod" to "1", "str" to mapOf("t" to "$product", "k" to "1")))

    private fun post(request: Map<String, Any>): JSONObject {
        // Each request carries the active user's id, so the server answers for the app's session.
        // simpleQueryForString throws when no user is active, so a user must be logged in first.
        val body = JSONObject(request + ("id" to session())).toString()
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.doOutput = true
        // Writing a body turns the request into a POST.
        connection.outputStream.use { it.write(body.toByteArray()) }
        return JSONObject(connection.inputStream.bufferedReader().readText())
    }

    private fun session() = appDatabase { it.compileStatement("SELECT id FROM user WHERE isActive = 1").simpleQueryForString() }

    private fun start(port: Int) {
        process = ProcessBuilder("python3", "stubs/server/shop_server.py", "--port", port.toString())
            .redirectErrorStream(true).start()
        // The script's first output line is taken as the URL, and readLine blocks until it
        // appears. Errors share the stream, so an early error line would become the URL.
        url = process.inputStream.bufferedReader().readLine()
    }
}

/**
 * Reads the app's own database.
 */
fun <T> appDatabase(read: (SQLiteDatabase) -> T): T {
    val file = ApplicationProvider.getApplicationContext<Context>().getDatabasePath("local.db")
    // The database is opened read-only, so the checks never change the app's data.
    return SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use(read)
}

/**
 * The argument is pasted into the SQL, so callers can pass a table with a WHERE clause, as in
 * "records WHERE product_id = 1001".
 */
fun count(table: String) = appDatabase { it.compileStatement("SELECT COUNT(*) FROM $table").simpleQueryForLong() }

fun ComposeTestRule.waitForText(text: String, timeoutMillis: Long = 20_000, substring: Boolean = false) =
    waitUntil(timeoutMillis) { onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

fun ComposeTestRule.logIn(email: String = "ann@example.com", password: String = "secret") {
    waitForText("Log in")
    onNodeWithText("Email").performTextInput(email)
    onNodeWithText("Password").performTextInput(password)
    onNodeWithText("Log in").performClick()
}

/**
 * Taps the first node with this text once it shows and nothing is loading (the main screen's
 * loading overlay takes every tap).
 */
fun ComposeTestRule.tap(text: String, substring: Boolean = false) {
    waitForText(text, substring = substring)
    waitUntilLoaded()
    // When several nodes share the text, the first one is tapped.
    onAllNodesWithText(text, substring)[0].performClick()
    waitForIdle()
}

fun ComposeTestRule.waitUntilLoaded() = waitUntil(20_000) { onAllNodes(loading).fetchSemanticsNodes().isEmpty() }

/**
 * An indeterminate progress bar is what counts as loading.
 */
private val loading = SemanticsMatcher.expectValue(SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo.Indeterminate)

/**
 * The top of the first node with this text, to compare the order of items on the screen.
 */
fun ComposeTestRule.top(text: String) = onAllNodesWithText(text)[0].fetchSemanticsNode().boundsInRoot.top
