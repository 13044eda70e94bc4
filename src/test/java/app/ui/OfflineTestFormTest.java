package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.appx.core.ApiServerRule;
import com.appx.core.activity.ScreenActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Calendar;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import databinding.OfflineTestFormBinding;

@RunWith(RobolectricTestRunner.class)
public class OfflineTestFormTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    private OfflineTestFormFragment open() {
        Intent intent = new Intent().putExtra("screen", OfflineTestFormFragment.class.getName());
        ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class, intent).setup().get();
        return (OfflineTestFormFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** Fills the field, submits, and expects the next check's message (null: none). */
    private void step(OfflineTestFormBinding b, EditText field, String value, String nextMessage) {
        if (field != null) {
            field.setText(value);
        }
        ShadowToast.reset();
        b.submit.performClick();
        assertEquals(nextMessage, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checksRunInOrderAndAValidFormIsPostedOnce() throws Exception {
        OfflineTestFormFragment fragment = open();
        OfflineTestFormBinding b = fragment.binding;
        step(b, null, null, "Invalid Name");
        step(b, b.fullName, " Asha Rao ", "Invalid Mobile Number");
        step(b, b.mobile, "98765x3210", "Invalid Mobile Number");
        step(b, b.mobile, "9876543210", "Mobile number doesn't match");
        step(b, b.confirmMobile, "9876543211", "Mobile number doesn't match");
        step(b, b.confirmMobile, "9876543210", "Invalid Email");
        step(b, b.email, "asha@", "Invalid Email");
        step(b, b.email, "asha@example.com", "Invalid CareOf");
        step(b, b.careOf, "R. Rao", "Invalid Date of Birth");
        step(b, b.dateOfBirth, "02-01-2000", "Invalid Exam");
        step(b, b.exam, "Exam 1", "Invalid Language 1");
        step(b, b.language1, "Hindi", "Invalid Language 2");
        step(b, b.language2, "English", "Invalid Exam Center City");
        step(b, b.examCenterCity, "Pune", "Invalid Address");
        step(b, b.address, "1 Main Road", "Invalid District");
        step(b, b.district, "Pune", "Invalid Tehsil");
        b.tehsilLayout.setVisibility(View.GONE);
        step(b, null, null, "Enrolled Data is missing");
        b.tehsilLayout.setVisibility(View.VISIBLE);
        step(b, b.tehsil, "Haveli", "Enrolled Data is missing");
        b.enrolledLayout.setVisibility(View.GONE);
        step(b, null, null, "Invalid Option");
        assertEquals(0, api.server.getRequestCount());

        step(b, b.option, "Offline", null);
        assertEquals("Asha Rao", fragment.formModel.getFullName());
        assertEquals("1 Main Road", fragment.formModel.getAddress());
        ApiServerRule.await(() -> "Form submitted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, api.server.getRequestCount());
        RecordedRequest request = api.server.takeRequest();
        assertEquals("/offline_test/register", request.getPath());
        JsonObject form = JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject();
        assertEquals("9876543210", form.get("mobile").getAsString());
        assertEquals("R. Rao", form.get("careOf").getAsString());
        assertEquals("Haveli", form.get("tehsil").getAsString());
        assertFalse(form.has("enrolled"));
        assertEquals("Offline", form.get("selectedOption").getAsString());
    }

    @Test
    public void dateOfBirthOpensAFixedPickerOnTodayAndTheChoiceReachesTheForm() {
        OfflineTestFormFragment fragment = open();
        fragment.binding.dateOfBirth.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.YEAR), dialog.getDatePicker().getYear());
        assertEquals(today.get(Calendar.MONTH), dialog.getDatePicker().getMonth());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), dialog.getDatePicker().getDayOfMonth());
        assertFalse(org.robolectric.Shadows.shadowOf(dialog).isCancelable());

        dialog.updateDate(2001, 8, 3);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("03-09-2001", fragment.binding.dateOfBirth.getText().toString());
        assertEquals("03-09-2001", fragment.formModel.getDob());
    }
}
