package app.network;

import android.os.Handler;
import android.os.Looper;

import app.data.prefs.AppSettings;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit API of the app. The base URL is the system property "api.url" when set (tests
 * and the launcher point it at the stand-in server), else the setting API_URL. Answers are delivered
 * on the main thread.
 */
public final class RetrofitClient {

    public static final String BASE_URL_PROPERTY = "api.url";

    private static RetrofitClient instance;

    private final String baseUrl;
    private final ApiService api;

    private RetrofitClient(String baseUrl) {
        this.baseUrl = baseUrl;
        Handler main = new Handler(Looper.getMainLooper());
        this.api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(main::post)
                .build()
                .create(ApiService.class);
    }

    public static synchronized RetrofitClient getInstance() {
        String url = System.getProperty(BASE_URL_PROPERTY, AppSettings.getConfig().API_URL);
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new RetrofitClient(url);
        }
        return instance;
    }

    public ApiService getApi() {
        return api;
    }
}
