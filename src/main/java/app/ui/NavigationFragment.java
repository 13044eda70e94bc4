/*
 * Builds the home screen's tile grid and an options menu of further screens. Each tile in TILES
 * gets a NavigationClickListener carrying its index in that array. Three more tiles start
 * activities directly. The menu adds one item per SCREENS entry, using the index as both item id
 * and order, plus a settings item. onOptionsItemSelected maps the id back to a fragment class,
 * which is then shown inside ScreenActivity.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.appx.core.R;
import com.appx.core.activity.ScreenActivity;
import com.appx.core.activity.AccountActivity;
import com.appx.core.activity.FolderCourseChatRoomActivity;
import com.appx.core.activity.LiveClassActivity;
import com.appx.core.fragment.TestSeriesCategoriesFragment;

import dialogs.SettingsDialogHelper;

/**
 * The home screen's eight tiles; each opens its screen through NavigationClickListener.
 */
public class NavigationFragment extends Fragment {
    /**
     * A tile's index in this array is the number passed to NavigationClickListener, so reordering
     * or inserting entries changes what an existing tile opens.
     */
    private static final int[] TILES = {R.id.tile_test_series, R.id.tile_pdf_notes, R.id.tile_live_class,
            R.id.tile_free_class, R.id.tile_subscription, R.id.tile_categories, R.id.tile_study_material,
            R.id.tile_courses};

    /**
     * Set in onAttach; only the account tile's intent uses it, while the other two direct tiles
     * use getActivity().
     */
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation, container, false);
        // Each id must exist in fragment_navigation, or findViewById returns null and
        // setOnClickListener throws.
        for (int i = 0; i < TILES.length; i++) {
            view.findViewById(TILES[i]).setOnClickListener(new NavigationClickListener(this, i));
        }
        view.findViewById(R.id.tile_account).setOnClickListener(v -> startActivity(new Intent(context, AccountActivity.class)));
        // the live poll screens
        view.findViewById(R.id.tile_live_poll_class).setOnClickListener(v -> startActivity(new Intent(getActivity(), LiveClassActivity.class)));
        view.findViewById(R.id.tile_chat_room).setOnClickListener(v -> startActivity(new Intent(getActivity(), FolderCourseChatRoomActivity.class)));
        return view;
    }

    // The screens without a tile, in the app bar's menu.
    private static final int[] SCREEN_TITLES = {R.string.current_affairs, R.string.daily_current_affairs,
            R.string.user_details, R.string.test_terms, R.string.search_pdfs, R.string.search_videos,
            R.string.test_categories, R.string.test_results, R.string.popups, R.string.drive_course, R.string.upsell};
    /**
     * Parallel to SCREEN_TITLES: entry i opens under title i, and onCreateOptionsMenu reads both
     * arrays by the same index, so the two arrays must keep the same length and order.
     */
    private static final Class<?>[] SCREENS = {CurrentAffairsFragment.class, DailyCurrentAffairsFragment.class,
            UserDetailsFragment.class, TestTermsFragment.class, SearchFragment.class, SubjectSearchFragment.class,
            TestSeriesCategoriesFragment.class, TestSeriesResultFragment.class, PopUpFragment.class, GoogleDriveFragment.class,
            UpSellFragment.class};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu is not invoked and none of these
        // menu entries appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        for (int i = 0; i < SCREENS.length; i++) {
            menu.add(Menu.NONE, i, i, SCREEN_TITLES[i]);
        }
        // Settings takes the id one past the last screen (11 with the eleven screens listed), so
        // it cannot clash with a screen index.
        menu.add(Menu.NONE, SCREENS.length, SCREENS.length, R.string.settings_dialog);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == SCREENS.length) {
            new SettingsDialogHelper(context).show();
            return true;
        }
        // Any id outside 0 to SCREENS.length - 1 does not belong to this menu and is passed to the
        // superclass.
        if (i < 0 || i >= SCREENS.length) {
            return super.onOptionsItemSelected(item);
        }
        // asSubclass throws ClassCastException if an entry is not a Fragment subclass; each screen
        // opens with an empty argument Bundle.
        startActivity(ScreenActivity.intent(context, SCREENS[i].asSubclass(Fragment.class), new Bundle()));
        return true;
    }
}
