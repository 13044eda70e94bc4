/*
 * Robolectric tests for screens reached from MainActivity's options menu and from a course card
 * menu. fromMenu builds MainActivity, fills a MenuBuilder through its options callback and
 * launches the chosen item's intent as its own activity, so the menu order decides which screen
 * each index reaches. The cases cover filter tabs, settings rows and their shares, a broker
 * spinner, an offline test form whose checks run in a fixed order before a single post, a date
 * picker, and a course card whose buttons save a notification or the selected course to the app
 * preferences.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.lifecycle.ViewModelProvider;

import com.appx.core.ApiServerRule;
import com.appx.core.R;
import com.appx.core.activity.BrokerActivity;
import com.appx.core.activity.CourseActivity;
import com.appx.core.activity.CourseInstallmentActivity;
import com.appx.core.activity.MainActivity;
import com.appx.core.activity.ScreenActivity;
import com.appx.core.activity.SettingActivity;
import com.appx.core.activity.UploadImageActivity;
import com.appx.core.model.CourseModel;
import com.appx.core.utils.StringUtils;
import com.appx.core.viewmodel.CourseViewModel;
import com.google.gson.Gson;

import java.util.Calendar;
import java.util.GregorianCalendar;

import app.data.prefs.AppSettings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import databinding.OfflineTestFormBinding;

@RunWith(RobolectricTestRunner.class)
public class ClickHandlersTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    private static <T extends Activity> T fromMenu(int item, Class<T> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        // In these tests index 0 is settings, 1 the offline form, 2 the filter and 3 the broker
        // screen; the chosen item must carry an intent for the launch to work.
        return Robolectric.buildActivity(screen, menu.getItem(item).getIntent()).setup().get();
    }

    @Test
    public void aTabIsHighlightedAndBecomesTheFilter() {
        ScreenActivity activity = fromMenu(2, ScreenActivity.class);
        // The filter fragment is the screen's first fragment, and its search view starts hidden.
        FilterFragment fragment = (FilterFragment) activity.getSupportFragmentManager().getFragments().get(0);
        TextView[] tabs = {activity.findViewById(R.id.filter_tab_1), activity.findViewById(R.id.filter_tab_2),
                activity.findViewById(R.id.filter_tab_3)};
        View search = activity.findViewById(R.id.filter_search);
        assertEquals(View.GONE, search.getVisibility());
        // Clicking the first tab and then the second leaves only the second with the selected
        // drawable, resets the others to plain white, shows the search and sets Free as the filter
        // text, while selected[0] is still set.
        tabs[0].performClick();
        tabs[1].performClick();
        assertEquals(R.drawable.filter_tab_selected, shadowOf(tabs[1].getBackground()).getCreatedFromResId());
        assertEquals(Color.WHITE, ((ColorDrawable) tabs[0].getBackground()).getColor());
        assertEquals(Color.WHITE, ((ColorDrawable) tabs[2].getBackground()).getColor());
        assertEquals(View.VISIBLE, search.getVisibility());
        assertEquals("Free", fragment.filterText);
        assertTrue(fragment.selected[0]);
    }

    private static String sharedText(SettingActivity activity, ViewGroup rows, int row) {
        rows.getChildAt(row).performClick();
        // Share rows start a chooser, so the send intent is read from its EXTRA_INTENT extra and
        // its text returned.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void settingsRowsOpenTheirScreensAndShares() {
        SettingActivity activity = fromMenu(0, SettingActivity.class);
        // The rows sit in the first child of the scroll view inside the fragment container, and
        // the row indexes below depend on that order.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.fragment_container)).getChildAt(0);
        ViewGroup rows = (ViewGroup) scroll.getChildAt(0);
        rows.getChildAt(0).performClick();
        assertEquals(UploadImageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Row 1 lists two links, and picking the second opens that link's page.
        rows.getChildAt(1).performClick();
        AlertDialog links = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, links.getListView().getAdapter().getCount());
        shadowOf(links).clickOnItem(1);
        assertEquals("https://example.com/appx/community", shadowOf(activity).getNextStartedActivity().getDataString());

        // Rows 2 and 7 share the default text, while every other share row sends an empty string.
        String defaultText = StringUtils.getDefaultText(activity);
        assertEquals(defaultText, sharedText(activity, rows, 2));
        assertEquals(defaultText, sharedText(activity, rows, 7));
        for (int row : new int[] {3, 4, 5, 6, 8, 9}) {
            assertEquals("", sharedText(activity, rows, row));
        }
    }

    @Test
    public void choosingABrokerSetsItOnTheBody() {
        BrokerActivity activity = fromMenu(3, BrokerActivity.class);
        // The selection listener runs on the main looper, so it is idled before the body is read;
        // position 2 sets Broker C as the broker name.
        activity.spinner.setSelection(2);
        ShadowLooper.idleMainLooper();
        assertEquals("{\"brokerName\":\"Broker C\"}", new Gson().toJson(activity.body));
    }

    private static OfflineTestFormFragment form() {
        // The offline form is the first fragment of the screen behind menu item 1.
        return (OfflineTestFormFragment) fromMenu(1, ScreenActivity.class).getSupportFragmentManager().getFragments().get(0);
    }

    /** Per step: fills the field (if any), submits, expects the next check's message. */
    private static void steps(OfflineTestFormBinding b, Object... steps) {
        // Steps come in triples of field, text and expected toast, and a null field submits
        // without typing. The toast is reset before each submit so that no toast reads as null
        // instead of the previous one.
        for (int i = 0; i < steps.length; i += 3) {
            if (steps[i] != null) {
                ((EditText) steps[i]).setText((String) steps[i + 1]);
            }
            ShadowToast.reset();
            b.submit.performClick();
            assertEquals(steps[i + 2], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void checksRunInOrderAndAValidFormIsPostedOnce() throws Exception {
        OfflineTestFormFragment fragment = form();
        OfflineTestFormBinding b = fragment.binding;
        // Each field is filled only after its check fails, so the toasts prove the order: name,
        // mobile, matching confirmation, email, care-of, birth date, exam, two languages, centre
        // city, address, district and tehsil. A mobile number containing a letter and an email
        // with no domain are both rejected.
        steps(b, null, null, "Invalid Name",
                b.fullName, " Asha Rao ", "Invalid Mobile Number",
                b.mobile, "98765x3210", "Invalid Mobile Number",
                b.mobile, "9876543210", "Mobile number doesn't match",
                b.confirmMobile, "9876543211", "Mobile number doesn't match",
                b.confirmMobile, "9876543210", "Invalid Email",
                b.email, "asha@", "Invalid Email",
                b.email, "asha@example.com", "Invalid CareOf",
                b.careOf, "R. Rao", "Invalid Date of Birth",
                b.dateOfBirth, "02-01-2000", "Invalid Exam",
                b.exam, "Exam 1", "Invalid Language 1",
                b.language1, "Hindi", "Invalid Language 2",
                b.language2, "English", "Invalid Exam Center City",
                b.examCenterCity, "Pune", "Invalid Address",
                b.address, "1 Main Road", "Invalid District",
                b.district, "Pune", "Invalid Tehsil");
        // The tehsil check applies only while its layout is visible; hiding it skips on to the
        // enrolled-data check, and showing it again needs the tehsil filled.
        b.tehsilLayout.setVisibility(View.GONE);
        steps(b, null, null, "Enrolled Data is missing");
        b.tehsilLayout.setVisibility(View.VISIBLE);
        steps(b, b.tehsil, "Haveli", "Enrolled Data is missing");
        // Hiding the enrolled layout skips that check as well; no request has been sent while any
        // check was failing.
        b.enrolledLayout.setVisibility(View.GONE);
        steps(b, null, null, "Invalid Option");
        assertEquals(0, api.server.getRequestCount());

        // With the option filled, submitting shows no toast at once and the form is posted exactly
        // once; the body carries the mobile and tehsil but no enrolled field, since that layout
        // was hidden.
        steps(b, b.option, "Offline", null);
        ApiServerRule.await(() -> "Form submitted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, api.server.getRequestCount());
        String form = api.server.takeRequest().getBody().readUtf8();
        assertTrue(form.contains("\"mobile\":\"9876543210\"") && form.contains("\"tehsil\":\"Haveli\""));
        assertFalse(form.contains("enrolled"));
    }

    @Test
    public void dateOfBirthOpensAFixedPickerOnTodayAndTheChoiceReachesTheForm() {
        OfflineTestFormFragment fragment = form();
        // The picker opens on today's date, compared by day of year, and cannot be cancelled.
        fragment.binding.dateOfBirth.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar today = Calendar.getInstance();
        DatePicker picker = dialog.getDatePicker();
        assertEquals(today.get(Calendar.DAY_OF_YEAR), new GregorianCalendar(picker.getYear(), picker.getMonth(),
                picker.getDayOfMonth()).get(Calendar.DAY_OF_YEAR));
        assertFalse(shadowOf(dialog).isCancelable());

        // Months are zero-based in the picker, so 2001, 8, 3 appears as 03-09-2001 once the looper
        // delivers the callback.
        dialog.updateDate(2001, 8, 3);
        dialog.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("03-09-2001", fragment.binding.dateOfBirth.getText().toString());
    }

    /**
     * Holds the course activity from the most recent card call, so tests can read it after card
     * returns.
     */
    private CourseActivity host;

    /** The card of the course chosen on the all-courses screen, from that screen's menu. */
    private SharedPreferences card(String id) {
        // Every # in the template becomes the id, so card("2") gives id 2, name Course 2 and test
        // series ts2; Gson's lenient parsing accepts the single quotes.
        CourseModel course = new Gson().fromJson(("{'id':'#','course_name':'Course #','course_thumbnail':'t.png','price':'0',"
                + "'price_without_gst':'0','mrp':'999','test_series_id':'ts#'}").replace("#", id), CourseModel.class);
        host = Robolectric.buildActivity(CourseActivity.class).setup().get();
        // The course is set on the activity's view model before the card menu item is clicked, and
        // the looper is idled so the card is shown before its buttons are used.
        new ViewModelProvider(host).get(CourseViewModel.class).setSelectedCourse(course);
        shadowOf(host).clickMenuItem(CourseActivity.MENU_COURSE_CARD);
        ShadowLooper.idleMainLooper();
        return AppSettings.getPreferences(host);
    }

    @Test
    public void freeButtonSavesTheNotificationAndEnrolsOnlyAFreeCourse() {
        SharedPreferences prefs = card("1");
        // The free button saves the course as a notification JSON with renamed fields, then enrols
        // course 1; a log entry beginning with no access token is then expected under the error
        // logger tag.
        host.findViewById(R.id.course_free).performClick();
        assertEquals(("{'name':'Course 1','id':'1','thumbnail':'t.png','price':'0','priceWithoutGst':'0','mrp':'999',"
                + "'testSeriesId':'ts1','type':'Course'}").replace('\'', '"'), prefs.getString("PURCHASE_NOTIFICATION", null));
        ApiServerRule.await(() -> "Enrolled successfully".equals(ShadowToast.getTextOfLatestToast()));
        ApiServerRule.await(() -> ShadowLog.getLogsForTag("ErrorLogger").stream().anyMatch(log -> log.msg.startsWith("[no access token")));

        // Course 2 is refused, so the toast is reset first and the refusal text is awaited rather
        // than read at once.
        card("2");
        ShadowToast.reset();
        host.findViewById(R.id.course_free).performClick();
        ApiServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(host.getString(R.string.free_purchase_refused), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void installmentsSaveTheCourseForTheirScreenAndOpenGoesToTheHost() {
        SharedPreferences prefs = card("2");
        // Installments start CourseInstallmentActivity, which is built from that intent to confirm
        // it received course 2's test series.
        host.findViewById(R.id.course_installments).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(CourseInstallmentActivity.class.getName(), intent.getComponent().getClassName());
        CourseInstallmentActivity screen = Robolectric.buildActivity(CourseInstallmentActivity.class, intent).setup().get();
        assertEquals("ts2", screen.course.getTest_series_id());

        // The selected course is removed first, so the open button is shown to write it back and
        // to finish the host.
        prefs.edit().remove("SELECTED_COURSE").commit();
        assertFalse(host.isFinishing());
        host.findViewById(R.id.course_open).performClick();
        assertTrue(prefs.getString("SELECTED_COURSE", "").contains("\"id\":\"2\""));
        assertTrue(host.isFinishing());
    }
}
