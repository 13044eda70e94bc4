/*
 * Saves a purchase notification to the preferences, asks PurchaseNotificationSender to send it
 * with a token, and reads the request back from the rule's mock web server. The request must be a
 * POST to the notifications send path, carry the token as a bearer Authorization header, and have
 * a body equal to the JSON string stored under the purchase notification key.
 */
package app.purchase;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.appx.core.ApiServerRule;
import com.appx.core.model.PurchaseNotificationModel;
import com.appx.core.model.PurchaseType;
import com.appx.core.utils.StringUtils;

import java.util.concurrent.TimeUnit;

import app.data.prefs.AppSettings;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PurchaseNotificationTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void theTokenSendsTheSavedNotificationToTheSetting() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        StringUtils.savePurchaseNotification(app, new PurchaseNotificationModel("Course 1", "1", "t.png", "0", "0",
                "999", "ts1", PurchaseType.Course));
        new PurchaseNotificationSender(app).sendToken("t-1");
        // takeRequest waits up to five seconds and returns null if nothing arrives, which then
        // fails on the next line with a NullPointerException.
        RecordedRequest request = api.server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST /notifications/send", request.getMethod() + " " + request.getPath());
        assertEquals("Bearer t-1", request.getHeader("Authorization"));
        assertEquals(AppSettings.getPreferences(app).getString(StringUtils.PURCHASE_NOTIFICATION, null),
                request.getBody().readUtf8());
    }
}
