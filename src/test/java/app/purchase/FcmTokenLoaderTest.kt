package app.purchase

import android.app.Application
import android.content.res.AssetManager
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.FileOutputStream
import java.security.KeyPairGenerator
import java.util.Base64
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class FcmTokenLoaderTest {

    private class Sender : TokenSender {
        var token: String? = null
        var error: Exception? = null
        var onMain = false
        override fun sendToken(token: String?) {
            this.token = token
            onMain = Looper.myLooper() == Looper.getMainLooper()
        }
        override fun onError(e: Exception) {
            error = e
            onMain = Looper.myLooper() == Looper.getMainLooper()
        }
    }

    private fun run(context: Application): Sender {
        val sender = Sender()
        val job = CoroutineScope(Dispatchers.IO).launch { FcmTokenLoader(context, sender).load() }
        val end = System.currentTimeMillis() + 20000
        while (!job.isCompleted && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return sender
    }

    @Test
    fun shippedPlaceholderFailsIntoOnError() {
        val sender = run(RuntimeEnvironment.getApplication())
        assertNull(sender.token)
        assertEquals("Invalid PKCS8 data.", sender.error!!.message)
        assertTrue(sender.onMain)
    }

    @Test
    fun tokenFromTheTokenServerIsSentOnMain() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("{\"access_token\":\"t-1\",\"token_type\":\"Bearer\",\"expires_in\":3600}"))
        server.start()
        val key = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair().private
        val pem = "-----BEGIN PRIVATE KEY-----\n" + Base64.getMimeEncoder().encodeToString(key.encoded) + "\n-----END PRIVATE KEY-----\n"
        val credential = JSONObject().put("type", "service_account").put("client_id", "c").put("client_email", "c@test")
            .put("private_key", pem).put("private_key_id", "k").put("token_uri", server.url("/token").toString())
        val apk = File.createTempFile("assets", ".apk")
        ZipOutputStream(FileOutputStream(apk)).use {
            it.putNextEntry(ZipEntry("assets/admin.json"))
            it.write(credential.toString().toByteArray())
        }
        val assets = AssetManager()
        assets.addAssetPath(apk.path)
        val app = object : Application() {
            override fun getAssets() = assets
        }
        val sender = run(app)
        assertNull(sender.error)
        assertEquals("t-1", sender.token)
        assertTrue(sender.onMain)
        val body = server.takeRequest().body.readUtf8()
        val claims = String(Base64.getUrlDecoder().decode(body.substringAfter("assertion=").split('.')[1]))
        assertTrue(claims, JSONObject(claims).getString("scope").endsWith("/auth/firebase.messaging"))
        server.shutdown()
    }
}
