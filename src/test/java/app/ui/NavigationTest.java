/*
 * Robolectric tests of the tiles on MainActivity: each of the eight tile views must be visible
 * with non-empty text, and clicking one must start its activity with the right extras. TILES and
 * TARGETS are parallel arrays, so index i pairs a tile id with the activity class it must launch,
 * and the extras checks pick out tiles by that same index.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.appx.core.R;
import com.appx.core.activity.CategorizedCourseActivity;
import com.appx.core.activity.CourseActivity;
import com.appx.core.activity.FreeClassActivity;
import com.appx.core.activity.MainActivity;
import com.appx.core.activity.NavigationLiveClassActivity;
import com.appx.core.activity.PDFNotesDynamicActivity;
import com.appx.core.activity.StudyMaterialActivity;
import com.appx.core.activity.SubscriptionCoursesActivity;
import com.appx.core.activity.TestSeriesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /**
     * Order matters: entry i here goes with entry i in TARGETS, and the branches below test
     * indices 2, 6 and 7.
     */
    private static final int[] TILES = {R.id.tile_test_series, R.id.tile_pdf_notes, R.id.tile_live_class,
            R.id.tile_free_class, R.id.tile_subscription, R.id.tile_categories, R.id.tile_study_material,
            R.id.tile_courses};
    private static final Class<?>[] TARGETS = {TestSeriesActivity.class, PDFNotesDynamicActivity.class,
            NavigationLiveClassActivity.class, FreeClassActivity.class, SubscriptionCoursesActivity.class,
            CategorizedCourseActivity.class, StudyMaterialActivity.class, CourseActivity.class};

    @Test
    public void startShowsTheEightTiles() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int id : TILES) {
            View tile = activity.findViewById(id);
            assertEquals(View.VISIBLE, tile.getVisibility());
            // The cast assumes every tile view is a TextView; any other view type fails with
            // ClassCastException.
            assertFalse(((TextView) tile).getText().toString().isEmpty());
        }
    }

    @Test
    public void eachTileOpensItsScreenWithItsExtras() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < TILES.length; i++) {
            activity.findViewById(TILES[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each click is checked
            // against its own intent only.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(TARGETS[i].getName(), intent.getComponent().getClassName());
            // Index 2 is the live class tile, 6 study material and 7 courses; every other tile
            // must start its screen with no extras at all.
            if (i == 2) {
                assertEquals("Featured Videos", intent.getStringExtra("title"));
            } else if (i == 6) {
                assertTrue(intent.getBooleanExtra("isEBook", false));
            } else if (i == 7) {
                assertEquals(activity.getString(R.string.all_courses), intent.getStringExtra("title"));
                // With a default of true, a false result can only come from an extra that was set
                // to false.
                assertFalse(intent.getBooleanExtra("filter", true));
                assertTrue(intent.hasExtra("filter"));
            } else {
                assertTrue(intent.getExtras() == null || intent.getExtras().isEmpty());
            }
        }
    }
}
