/*
 * Gets an OAuth access token for Firebase Cloud Messaging from a service-account credential in the
 * app's assets. It hands the token, or any failure, to the TokenSender on the main thread.
 */
package app.purchase

import android.app.Application
import android.content.Context
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FcmTokenLoader(private val context: Context, private val sender: TokenSender) {

    suspend fun load() {
        try {
            val inputStream = ( context as Application).getAssets().open("admin.json")
            val googleCredential = GoogleCredential.fromStream(inputStream)
                .createScoped(listOf("https://www.googleapis.com/auth/firebase.messaging"))
            // refreshToken makes a blocking network request, and load never changes dispatcher
            // before it, so callers must run it off the main thread.
            googleCredential.refreshToken()
            val accessToken = googleCredential.getAccessToken()
            withContext(Dispatchers.Main) {
                sender.sendToken(accessToken)
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                sender.onError(e)
            }
        }
    }
}
