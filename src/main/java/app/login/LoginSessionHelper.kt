/*
 * Holds two untyped slots, primary and secondary, whose meaning is fixed by the constructor used:
 * a login request with its token handler, a set of WebView records with a map of their HTML, or a
 * log with a line label. The token path takes a result bundle, checks the granted permissions
 * against the requested ones, and then completes the login, fetches the user's profile, or hands
 * control back through tryNext. The wire-logging methods turn text into bytes and log it one
 * escaped line at a time. Each method casts the slots to the types it needs, so it must be called
 * on an instance built by the matching constructor.
 */
package app.login

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import app.api.ApiRequest
import app.api.RequestMethod
import app.auth.LoginRequest
import app.auth.TokenLoginHandler
import app.callbacks.ResultCallback
import app.flow.FlowCatching
import app.flow.ValueSink
import app.flow.ValueSource
import app.functions.FailureHandler
import app.text.TextUtil
import com.facebook.internal.W
import com.facebook.internal.Y
import com.facebook.internal.c0_2
import org.apache.commons.logging.Log
import org.json.JSONObject
import java.io.IOException
import java.io.PrintWriter

/**
 * Both slots are typed Any, and every use is an unchecked cast, so a slot holding the wrong type
 * throws ClassCastException at the point of use.
 */
class LoginSessionHelper(
    @JvmField val primary: Any,
    @JvmField val secondary: Any
) : ValueSource, W {

    /**
     * The arguments are swapped here, so primary is the request and secondary is the handler.
     */
    constructor(handler: TokenLoginHandler, request: LoginRequest) : this(request, handler as Any)

    // Mode 4 holds two lists; any other mode holds a set and a map
    constructor(mode: Int) : this(
        if (mode == 4) ArrayList<Any>() else HashSet<Any>(),
        if (mode == 4) ArrayList<Any>() else HashMap<Any, Any>()
    )

    // Wire logger: primary is the Log, secondary the line label
    constructor(log: Log) : this(log as Any, "" as Any)

    /**
     * Handles a login result bundle for the token flow, after the handler's client has been
     * detached and the progress view hidden.
     */
    override fun c(bundle: Bundle?) {
        // secondary is the token login handler
        val handler = secondary as TokenLoginHandler

        val client = handler.tokenClient
        if (client != null) {
            client.c = null
        }

        handler.tokenClient = null

        val progress = handler.loginClient.progressListener
        if (progress != null) {
            (progress.progressView as View).visibility = View.GONE
        }

        // A null bundle carries no result, so the login client moves straight on with tryNext.
        if (bundle == null) {
            handler.loginClient.tryNext()
            return
        }

        val permissions = bundle.getStringArrayList("com.facebook.platform.extra.PERMISSIONS")

        // primary is the login request
        val request = primary as LoginRequest

        val requestedPermissions = request.permissions

        // Success needs a granted list that contains every requested permission, or no requested
        // permissions at all. For example, requesting {email, public_profile} while only
        // [public_profile] is granted goes to the else branch.
        if (permissions != null && (requestedPermissions == null || permissions.containsAll(requestedPermissions))) {
            // Success path
            val userId = bundle.getString("com.facebook.platform.extra.USER_ID")
            // With no user id, the progress view is shown again while the profile is resolved from
            // the access token.
            if (userId == null || userId.isEmpty()) {
                val progressAgain = handler.loginClient.progressListener
                if (progressAgain != null) {
                    (progressAgain.progressView as View).visibility = View.VISIBLE
                }

                val accessToken = bundle.getString("com.facebook.platform.extra.ACCESS_TOKEN")

                val callback = ResultCallback(handler, bundle, request, 10, false)

                // A JSONObject already stored under this access token skips the network request
                // and goes straight to the callback.
                val cached = Y.a[accessToken] as JSONObject?
                if (cached != null) {
                    callback.c(cached)
                } else {
                    val graphCallback = c0_2(callback, accessToken)
                    val parameters = Bundle()
                    parameters.putString("fields", "id,name,first_name,middle_name,last_name")
                    parameters.putString("access_token", accessToken)
                    // A GET on "me" with the listed fields runs asynchronously, so this method
                    // returns before the profile arrives in graphCallback.
                    val meRequest = ApiRequest(null, "me", parameters, RequestMethod.GET, null)
                    meRequest.setCallback(graphCallback)
                    meRequest.executeAsync()
                }
            } else {
                // A user id in the bundle is enough to complete the request directly.
                handler.complete(request, bundle)
            }
        } else {
            // Some requested permissions were not granted
            val missing = HashSet<String>()
            var isMissing: Boolean
            // Collects each requested permission that is absent from the granted list; in the
            // example above this yields {email}.
            val iter = requestedPermissions!!.iterator()
            while (iter.hasNext()) {
                val next = iter.next()
                isMissing = !permissions!!.contains(next)
                if (isMissing) {
                    missing.add(next)
                }
            }

            if (!missing.isEmpty()) {
                handler.putLogExtra("new_permissions", TextUtils.join(",", missing))
            }
            // The request's permissions are replaced with only the missing set before tryNext
            // runs.
            request.permissions = missing

            handler.loginClient.tryNext()
        }
    }

    /**
     * Collects the primary source into the collector; a throwable returned by collectCatching is
     * passed, together with the collector, to the FailureHandler in secondary.
     */
    override suspend fun resolveProfile(collector: ValueSink) {
        // Collects the upstream source; a failure it raises goes to the handler
        val result = FlowCatching.collectCatching(primary as ValueSource, collector) as Throwable?
        if (result != null) {
            (secondary as FailureHandler).handle(collector, result)
        }
    }

    /**
     * Incoming text is logged with the "<< " prefix and outgoing text with ">> ".
     */
    @Throws(IOException::class)
    fun writeInput(input: String) {
        org.apache.http.util.Args.notNull(input, "Input")
        val bytes = input.toByteArray()
        org.apache.http.util.Args.notNull(bytes, "Input")
        val inputStream = java.io.ByteArrayInputStream(bytes)
        logStream("<< ", inputStream)
    }

    @Throws(IOException::class)
    fun writeOutput(output: String) {
        org.apache.http.util.Args.notNull(output, "Output")
        writeOutputBytes(output.toByteArray())
    }

    @Throws(IOException::class)
    fun writeOutputBytes(bytes: ByteArray) {
        org.apache.http.util.Args.notNull(bytes, "Output")
        val inputStream = java.io.ByteArrayInputStream(bytes)
        logStream(">> ", inputStream)
    }

    // Logs the stream line by line, escaping CR, LF and non-printable bytes
    @Throws(IOException::class)
    fun logStream(prefix: String, inputStream: java.io.ByteArrayInputStream) {
        // Bytes accumulate in logLine until a LF arrives. The line is then wrapped in quotes,
        // prefixed, logged at debug level after the label, and cleared. For example, the bytes of
        // "GET\r\n" with ">> " log: label >> "GET[\r][\n]".
        val logLine = StringBuilder()
        while (true) {
            val ch = inputStream.read()
            if (ch == -1) {
                break
            }
            if (ch == 13) {
                logLine.append("[\\r]")
            } else if (ch == 10) {
                logLine.append("[\\n]\"")
                logLine.insert(0, "\"")
                logLine.insert(0, prefix)
                val logger = primary as Log
                val label = secondary as String
                logger.debug("$label ${logLine.toString()}")
                logLine.setLength(0)
            } else if (ch < 32 || ch > 127) {
                logLine.append("[0x")
                logLine.append(Integer.toHexString(ch))
                logLine.append("]")
            } else {
                logLine.append(ch.toChar())
            }
        }

        // Trailing text without a final LF is still logged, so "ok" logs as: label << "ok".
        if (logLine.isNotEmpty()) {
            logLine.append('"')
            logLine.insert(0, '"')
            logLine.insert(0, prefix)
            val logger = primary as Log
            val label = secondary as String
            logger.debug("$label ${logLine.toString()}")
        }
    }

    companion object {
        @JvmStatic
        fun formatHtml(record: WebViewRecord, source: String): String {
            // Replaces \u003C with <, drops \n, unescapes \"
            // Formats as "<html id=\"%s\" data-rect=\"%d,%d,%d,%d\">%s</html>"

            val html = source
                .replace("\\u003C", "<")
                .replace("\\n", "")
                .replace("\\\"", "\"")

            return String.format(
                "<html id=\"%s\" data-rect=\"%d,%d,%d,%d\">%s</html>",
                record.id,
                record.x,
                record.y,
                record.width,
                record.height,
                TextUtil.transform(1, 1, html)
            )
        }
    }

    /**
     * Only instances built with a mode other than 4 hold the HashSet and HashMap that this method
     * casts to.
     */
    fun dumpWebViewHtml(writer: PrintWriter) {
        // primary holds the WebView records, secondary maps record ids to their HTML

        val webViewHtml = primary as HashSet<WebViewRecord>
        val frameIdToHtml = secondary as HashMap<String, String>

        try {
            val webViewIter = webViewHtml.iterator()
            while (webViewIter.hasNext()) {
                val webView = webViewIter.next()
                val html = frameIdToHtml[webView.id]
                // Records with no HTML entry for their id are skipped without output.
                if (html != null) {
                    writer.print("WebView HTML for ")
                    writer.print(webView)
                    writer.println(":")
                    writer.println(formatHtml(webView, html))
                }
            }
        } catch (ignored: Exception) {
            // Ignore
        }

        // Both collections are cleared even when printing stops on an exception, so a second dump
        // prints nothing until they are filled again.
        webViewHtml.clear()
        frameIdToHtml.clear()
    }
}
