package app.purchase

import android.content.Context
import app.data.prefs.AppSettings
import app.network.RetrofitClient
import com.appx.core.model.ListResponseModel
import com.appx.core.utils.StringUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.ErrorLogger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends the purchase notification saved under StringUtils.PURCHASE_NOTIFICATION to the address of the
 * setting PURCHASE_NOTIFICATION_URL (relative: on the API server), authorised by FcmTokenLoader's
 * access token. Errors go to the log.
 */
class PurchaseNotificationSender(private val context: Context) : TokenSender {

    override fun sendToken(token: String?) {
        val notification = AppSettings.getPreferences(context).getString(StringUtils.PURCHASE_NOTIFICATION, null).orEmpty()
        RetrofitClient.getInstance().api.sendPurchaseNotification(AppSettings.getConfig().PURCHASE_NOTIFICATION_URL,
            "Bearer $token", notification.toRequestBody("application/json".toMediaType()))
            .enqueue(object : Callback<ListResponseModel<Any>> {
                override fun onResponse(call: Call<ListResponseModel<Any>>, response: Response<ListResponseModel<Any>>) {
                    if (!response.isSuccessful) ErrorLogger.log("purchase notification refused", response.code())
                }

                override fun onFailure(call: Call<ListResponseModel<Any>>, t: Throwable) {
                    ErrorLogger.log("purchase notification not sent", t)
                }
            })
    }

    override fun onError(e: Exception) {
        ErrorLogger.log("no access token for the purchase notification", e)
    }

    companion object {
        /** Loads the access token off the main thread (assets and the token server), then sends. */
        @JvmStatic
        fun start(context: Context): Job {
            val app = context.applicationContext
            return CoroutineScope(Dispatchers.IO).launch { FcmTokenLoader(app, PurchaseNotificationSender(app)).load() }
        }
    }
}
