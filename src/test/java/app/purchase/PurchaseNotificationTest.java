package app.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import androidx.lifecycle.ViewModelProvider;

import com.appx.core.ApiServerRule;
import com.appx.core.R;
import com.appx.core.activity.CourseActivity;
import com.appx.core.model.CourseModel;
import com.appx.core.model.PurchaseNotificationModel;
import com.appx.core.model.PurchaseType;
import com.appx.core.utils.StringUtils;
import com.appx.core.viewmodel.CourseViewModel;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import app.data.prefs.AppSettings;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PurchaseNotificationTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @Test
    public void aFreePurchaseLoadsTheTokenAndThePlaceholderKeyEndsInTheLog() throws InterruptedException {
        CourseModel course = new Gson().fromJson("{'id':'1','course_name':'Course 1','price':'0'}", CourseModel.class);
        CourseActivity host = Robolectric.buildActivity(CourseActivity.class).setup().get();
        new ViewModelProvider(host).get(CourseViewModel.class).setSelectedCourse(course);
        shadowOf(host).clickMenuItem(CourseActivity.MENU_COURSE_CARD);
        ShadowLooper.idleMainLooper();
        host.findViewById(R.id.course_free).performClick();
        ApiServerRule.await(() -> ShadowLog.getLogsForTag("ErrorLogger").stream()
                .anyMatch(log -> log.msg.startsWith("[no access token") && log.msg.contains("Invalid PKCS8 data.")));
        RecordedRequest request;
        while ((request = api.server.takeRequest(200, TimeUnit.MILLISECONDS)) != null) {
            assertNotEquals("/notifications/send", request.getPath());
        }
    }

    @Test
    public void theTokenSendsTheSavedNotificationToTheSetting() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        StringUtils.savePurchaseNotification(app, new PurchaseNotificationModel("Course 1", "1", "t.png", "0", "0",
                "999", "ts1", PurchaseType.Course));
        new PurchaseNotificationSender(app).sendToken("t-1");
        RecordedRequest request = api.server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST /notifications/send", request.getMethod() + " " + request.getPath());
        assertEquals("Bearer t-1", request.getHeader("Authorization"));
        assertEquals(AppSettings.getPreferences(app).getString(StringUtils.PURCHASE_NOTIFICATION, null),
                request.getBody().readUtf8());
    }
}
