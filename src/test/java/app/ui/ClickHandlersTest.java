package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.appx.core.R;
import com.appx.core.activity.BrokerActivity;
import com.appx.core.activity.MainActivity;
import com.appx.core.activity.ScreenActivity;
import com.appx.core.activity.SettingActivity;
import com.appx.core.activity.UploadImageActivity;
import com.appx.core.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ClickHandlersTest {

    @Test
    public void theMenuOfTheStartOpensTheScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu menu = new MenuBuilder(main);
        main.onCreateOptionsMenu(menu);
        assertEquals(SettingActivity.class.getName(), menu.getItem(0).getIntent().getComponent().getClassName());
        assertEquals(OfflineTestFormFragment.class.getName(), menu.getItem(1).getIntent().getStringExtra("screen"));
        ScreenActivity filter = Robolectric.buildActivity(ScreenActivity.class, menu.getItem(2).getIntent()).setup().get();
        assertTrue(filter.getSupportFragmentManager().getFragments().get(0) instanceof FilterFragment);
        assertEquals(BrokerActivity.class.getName(), menu.getItem(3).getIntent().getComponent().getClassName());
    }

    @Test
    public void aTabIsHighlightedAndBecomesTheFilter() {
        Intent intent = new Intent().putExtra("screen", FilterFragment.class.getName());
        ScreenActivity activity = Robolectric.buildActivity(ScreenActivity.class, intent).setup().get();
        FilterFragment fragment = (FilterFragment) activity.getSupportFragmentManager().getFragments().get(0);
        TextView one = activity.findViewById(R.id.filter_tab_1);
        TextView two = activity.findViewById(R.id.filter_tab_2);
        TextView three = activity.findViewById(R.id.filter_tab_3);
        assertEquals(View.GONE, activity.findViewById(R.id.filter_search).getVisibility());
        two.performClick();
        assertEquals(R.drawable.filter_tab_selected, shadowOf(two.getBackground()).getCreatedFromResId());
        assertEquals(Color.WHITE, ((ColorDrawable) one.getBackground()).getColor());
        assertEquals(Color.WHITE, ((ColorDrawable) three.getBackground()).getColor());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.filter_search).getVisibility());
        assertEquals("Free", fragment.filterText);
        assertTrue(fragment.selected[0]);
        three.performClick();
        assertEquals(Color.WHITE, ((ColorDrawable) two.getBackground()).getColor());
        assertEquals("Paid", fragment.filterText);
    }

    private String sharedText(SettingActivity activity, int row) {
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.fragment_container)).getChildAt(0);
        rows.getChildAt(row).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void settingsRowsOpenTheirScreensAndShares() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.fragment_container)).getChildAt(0);
        rows.getChildAt(0).performClick();
        assertEquals(UploadImageActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        rows.getChildAt(1).performClick();
        AlertDialog links = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, links.getListView().getAdapter().getCount());
        shadowOf(links).clickOnItem(1);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/appx/community", view.getDataString());

        String defaultText = StringUtils.getDefaultText(activity);
        assertTrue(defaultText.endsWith("id=com.appx.core"));
        assertEquals(defaultText, sharedText(activity, 2));
        for (int row : new int[] {3, 4, 5, 6, 8, 9}) {
            assertEquals("", sharedText(activity, row));
        }
        assertEquals(defaultText, sharedText(activity, 7));
    }

    @Test
    public void choosingABrokerSetsItOnTheBody() {
        BrokerActivity activity = Robolectric.buildActivity(BrokerActivity.class).setup().get();
        Spinner spinner = activity.findViewById(R.id.broker_spinner);
        spinner.setSelection(2);
        ShadowLooper.idleMainLooper();
        assertEquals("Broker C", activity.body.getBrokerName());
    }
}
