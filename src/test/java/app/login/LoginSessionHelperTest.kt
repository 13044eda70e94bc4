package app.login

import android.os.Bundle
import android.view.View
import app.auth.LoginClient
import app.auth.LoginRequest
import app.auth.ProgressListener
import app.auth.TokenLoginHandler
import app.flow.ValueSink
import app.flow.ValueSource
import app.functions.FailureHandler
import com.facebook.internal.Y
import kotlinx.coroutines.runBlocking
import org.apache.commons.logging.impl.NoOpLog
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.PrintWriter
import java.io.StringWriter

@RunWith(RobolectricTestRunner::class)
class LoginSessionHelperTest {

    private lateinit var client: LoginClient
    private lateinit var progress: View
    private lateinit var handler: TokenLoginHandler
    private val request = LoginRequest(setOf("email", "public_profile"))

    @Before
    fun setUp() {
        client = LoginClient()
        progress = View(RuntimeEnvironment.getApplication())
        client.progressListener = ProgressListener(progress)
        handler = TokenLoginHandler(client)
        handler.tokenClient = TokenLoginHandler.TokenClient()
    }

    @After
    fun tearDown() = Y.a.clear()

    private fun result(granted: List<String>, userId: String?) = Bundle().apply {
        putStringArrayList("com.facebook.platform.extra.PERMISSIONS", ArrayList(granted))
        putString("com.facebook.platform.extra.USER_ID", userId)
        putString("com.facebook.platform.extra.ACCESS_TOKEN", "tok")
    }

    @Test
    fun noResultTriesTheNextHandler() {
        val tokenClient = handler.tokenClient
        tokenClient.c = LoginSessionHelper(handler, request)
        tokenClient.c.c(null)
        assertNull(tokenClient.c)
        assertNull(handler.tokenClient)
        assertEquals(View.GONE, progress.visibility)
        assertEquals(1, client.handlersTried)
    }

    @Test
    fun allGrantedWithUserIdCompletes() {
        val bundle = result(listOf("public_profile", "email", "user_friends"), "7")
        LoginSessionHelper(handler, request).c(bundle)
        assertSame(bundle, client.result)
        assertNull(client.error)
        assertEquals(0, client.handlersTried)
    }

    @Test
    fun grantedWithoutUserIdFetchesTheProfile() {
        Y.a["tok"] = JSONObject().put("id", "42")
        LoginSessionHelper(handler, request).c(result(listOf("email", "public_profile"), null))
        assertEquals(View.VISIBLE, progress.visibility)
        assertEquals("42", client.result!!.getString("com.facebook.platform.extra.USER_ID"))

        // Not cached: a Graph "me" request, which the stand-in answers with no data
        Y.a.clear()
        client.result = null
        LoginSessionHelper(handler, request).c(result(listOf("email", "public_profile"), ""))
        assertNull(client.result)
        val message = client.error!!.message!!
        assertTrue(message, message.startsWith("No data for GET me {access_token=tok, fields=id,name,first_name,middle_name,last_name}"))
    }

    @Test
    fun missingPermissionsAreLoggedAndTheNextHandlerTried() {
        LoginSessionHelper(handler, request).c(result(listOf("public_profile"), "7"))
        assertEquals("email", handler.logExtras["new_permissions"])
        assertEquals(setOf("email"), request.permissions)
        assertEquals(1, client.handlersTried)
        assertNull(client.result)
    }

    @Test
    fun profileFlowPassesValuesAndHandsFailuresOn() = runBlocking {
        val upstream = object : ValueSource {
            override suspend fun resolveProfile(collector: ValueSink) {
                collector.emit("a")
                collector.emit("b")
                throw IllegalStateException("offline")
            }
        }
        val seen = ArrayList<Any?>()
        val recover = FailureHandler { sink, error -> sink.emit("failed: " + error.message) }
        LoginSessionHelper(upstream, recover).resolveProfile(ValueSink { seen.add(it) })
        assertEquals(listOf("a", "b", "failed: offline"), seen)

        // A failure of the collecting sink is its own, not the source's: it is thrown on unhandled
        val sinkError = RuntimeException("sink")
        var handled = false
        val thrown = runCatching {
            LoginSessionHelper(upstream, FailureHandler { _, _ -> handled = true })
                .resolveProfile(ValueSink { throw sinkError })
        }.exceptionOrNull()
        assertSame(sinkError, thrown)
        assertEquals(false, handled)
    }

    @Test
    fun wireLogsLineByLine() {
        val lines = ArrayList<String>()
        val log = object : NoOpLog() {
            override fun debug(message: Any?) {
                lines.add(message.toString())
            }
        }
        val wire = LoginSessionHelper(log)
        wire.writeInput("GET /\r\nx\u0001\u00e9")
        wire.writeOutput("ok\n")
        assertEquals(listOf(" << \"GET /[\\r][\\n]\"", " << \"x[0x1][0xc3][0xa9]\"", " >> \"ok[\\n]\""), lines)
    }

    @Test
    fun dumpsWebViewsThatHaveHtml() {
        val dump = LoginSessionHelper(0)
        @Suppress("UNCHECKED_CAST") val records = dump.primary as HashSet<WebViewRecord>
        @Suppress("UNCHECKED_CAST") val html = dump.secondary as HashMap<String, String>
        val shown = WebViewRecord("w1", 1, 2, 30, 40)
        records.add(shown)
        records.add(WebViewRecord("w2", 0, 0, 5, 5))
        html["w1"] = "\"\\u003Cp class=\\\"x\\\">hi\\u003C/p>\\n\""
        val out = StringWriter()
        PrintWriter(out).use { dump.dumpWebViewHtml(it) }
        assertEquals("WebView HTML for $shown:\n<html id=\"w1\" data-rect=\"1,2,30,40\"><p class=\"x\">hi</p></html>\n", out.toString())
        assertTrue(records.isEmpty())
        assertTrue(html.isEmpty())
    }
}
