package app.purchase;

import static com.appx.core.ApiServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.appx.core.ApiServerRule;
import com.appx.core.R;
import com.appx.core.activity.AccountActivity;
import com.appx.core.activity.MainActivity;
import com.appx.core.model.MyPurchaseModel;
import com.appx.core.model.PurchasedCourseModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.data.prefs.AppSettings;
import app.data.prefs.UserPrefs;
import app.ui.MyPurchasesFragment;
import app.ui.ProfileEditFragment;
import app.ui.ProfileFragment;
import app.ui.PurchasedCoursesFragment;

@RunWith(RobolectricTestRunner.class)
public class PurchaseScreensTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();
    private AccountActivity activity;

    private <T extends Fragment> T open(String userId, int tab) {
        AppSettings.getPreferences(RuntimeEnvironment.getApplication()).edit().putString(UserPrefs.USER_ID, userId).commit();
        activity = Robolectric.buildActivity(AccountActivity.class).setup().get();
        activity.findViewById(tab).performClick();
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.account_container);
    }

    private void assertLoggedOut() {
        await(() -> MainActivity.class.getName().equals(nextStarted()));
        assertEquals(activity.getString(R.string.session_expired), ShadowToast.getTextOfLatestToast());
        assertEquals("", new UserPrefs(activity).getUserId());
    }

    private String nextStarted() {
        android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void myPurchasesListsThePageAndBillingAnswersUnpaid() {
        MyPurchasesFragment f = open("1", R.id.tab_my_purchases);
        await(() -> f.specialAdapter.getItemCount() == 3);
        assertEquals(3, f.total);
        assertEquals(3, MyPurchasesFragment.allItems.size());
        assertEquals(View.GONE, f.binding.noDataLayout.getVisibility());
        assertEquals(View.GONE, f.binding.progress.getVisibility());
        List<?> products = f.billingViewModel.productDetails;
        assertEquals("course_two", ((com.android.billingclient.api.i_2) products.get(1)).a);
        assertTrue(f.billingViewModel.purchases.isEmpty());
    }

    @Test
    public void myPurchasesShowsAnotherStatusItsMessageAndAFailureItsText() {
        open("2", R.id.tab_my_purchases);
        await(() -> "No purchases found".equals(ShadowToast.getTextOfLatestToast()));
        api.stop();
        open("2", R.id.tab_my_purchases);
        await(() -> activity.getString(R.string.purchases_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void myPurchasesLogsOutOn401() {
        open("9", R.id.tab_my_purchases);
        assertLoggedOut();
    }

    @Test
    public void profileFillsTheFieldsAndSavesTheUsersDetails() {
        ProfileFragment profile = open("1", R.id.tab_profile);
        ProfileEditFragment f = (ProfileEditFragment) profile.getChildFragmentManager().findFragmentById(R.id.profileEditContainer);
        await(() -> f.binding.contentGroup.getVisibility() == View.VISIBLE);
        assertEquals("Asha Verma", f.binding.nameText.getText().toString());
        assertEquals("1", f.userId);
        assertEquals("Lucknow", f.prefs.getString("district", null));
        assertEquals("City College", f.prefs.getString("collegename", null));
        assertEquals("2025", f.prefs.getString("batch", null));
        assertEquals(View.VISIBLE, f.binding.passwordLabel.getVisibility());
        assertEquals(View.VISIBLE, f.binding.uploadAadhaarButton.getVisibility());
        assertEquals("State: Uttar Pradesh", profile.binding.infoText.getText().toString());
    }

    @Test
    public void profileWithoutPasswordHidesItsLabelAndShowsTheAadhaarApproval() {
        ProfileFragment profile = open("2", R.id.tab_profile);
        ProfileEditFragment f = (ProfileEditFragment) profile.getChildFragmentManager().findFragmentById(R.id.profileEditContainer);
        await(() -> f.binding.contentGroup.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, f.binding.passwordLabel.getVisibility());
        assertEquals("Aadhaar Approved", f.binding.aadhaarStatusText.getText().toString());
        assertEquals(View.GONE, f.binding.uploadAadhaarButton.getVisibility());
        assertEquals(activity.getString(R.string.state_not_set), profile.binding.infoText.getText().toString());
    }

    @Test
    public void profileFailureShowsTheErrorLayout() {
        api.stop();
        ProfileFragment profile = open("1", R.id.tab_profile);
        ProfileEditFragment f = (ProfileEditFragment) profile.getChildFragmentManager().findFragmentById(R.id.profileEditContainer);
        await(() -> f.binding.errorLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, f.binding.contentGroup.getVisibility());
    }

    @Test
    public void profileLogsOutOn401() {
        open("9", R.id.tab_profile);
        assertLoggedOut();
    }

    @Test
    public void purchasedCoursesMarkARepeatedItemsEarlierEntry() {
        PurchasedCoursesFragment f = open("1", R.id.tab_purchased_courses);
        await(() -> f.purchaseAdapter.getItemCount() == 3);
        List<MyPurchaseModel> list = f.purchaseAdapter.getPurchases();
        assertEquals("-1", ((PurchasedCourseModel) list.get(0).getCourse().get(0)).getExtendedValidityPrice());
        assertEquals("299", list.get(1).getCourse().get(0).getExtendedValidityPrice());
        assertEquals("499", list.get(2).getCourse().get(0).getExtendedValidityPrice());
        assertEquals(View.GONE, f.binding.noDataLayout.getVisibility());
    }

    @Test
    public void purchasedCoursesShowNoDataWhenEmptyAndLogOutOn401() {
        PurchasedCoursesFragment f = open("2", R.id.tab_purchased_courses);
        await(() -> f.binding.noDataLayout.getVisibility() == View.VISIBLE);
        assertNull(f.binding.recyclerView.getAdapter());
        open("9", R.id.tab_purchased_courses);
        assertLoggedOut();
    }
}
