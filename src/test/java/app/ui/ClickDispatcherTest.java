/*
 * Robolectric tests that open one fragment inside ScreenActivity with a single string argument and
 * drive its clicks: link and upsell dialogs, search clearing, a test options dialog, pop-ups,
 * result lists and a menu dialog. Most tests follow the same order: click a view, confirm the
 * latest dialog through its positive button, then read the next activity the host started or the
 * latest toast. Server-backed screens are waited for with the rule's await helper, and requests
 * are read back from its mock server to check what was posted.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;

import com.appx.core.ApiServerRule;
import com.appx.core.R;
import com.appx.core.activity.*;
import com.appx.core.fragment.TestSeriesCategoriesFragment;
import com.appx.core.model.CourseModel;
import com.appx.core.model.PopUpModel;
import com.appx.core.viewmodel.CourseViewModel;
import com.google.gson.Gson;

import app.data.prefs.AppSettings;
import databinding.SearchLayoutBinding;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ClickDispatcherTest {
    @Rule
    public final ApiServerRule api = new ApiServerRule();

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T open(Class<T> screen, String key, String value) {
        Bundle args = new Bundle();
        args.putString(key, value);
        return (T) Robolectric.buildActivity(ScreenActivity.class, ScreenActivity.intent(RuntimeEnvironment.getApplication(), screen, args))
                .setup().get().getSupportFragmentManager().getFragments().get(0);
    }

    private static void clickDialog() {
        // Taking the latest dialog means each call confirms the dialog opened by the click just
        // before; the assertion checks that the positive button dismisses it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
    }

    private static Intent started(Fragment screen) {
        // getNextStartedActivity removes the intent it returns, so each call sees the following
        // start, or null once none is left.
        return shadowOf(screen.requireActivity()).getNextStartedActivity();
    }

    private static View cell(TestSeriesListFragment screen, int row, int column) {
        // Rows of the list are view groups indexed directly by row and column, so the tests depend
        // on the layout's child order.
        return ((ViewGroup) screen.list.getChildAt(row)).getChildAt(column);
    }

    private static String score() {
        // The score dialog appears only after a server answer, so its presence is awaited before
        // its message is read.
        ApiServerRule.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void linkDialogOpensTheUrlOrSaysItIsEmpty() {
        GoogleDriveFragment screen = open(GoogleDriveFragment.class, "", "");
        // Each URL setting is tried in turn: with null, confirming only toasts that the link is
        // empty; with a URL, it starts a view intent, which is still the next started activity
        // afterwards.
        for (String url : new String[] {null, "https://example.org/drive"}) {
            AppSettings.getConfig().URL = url;
            ((ViewGroup) screen.requireView()).getChildAt(1).performClick();
            clickDialog();
        }
        // Reset so the shared config does not carry the URL into other tests.
        AppSettings.getConfig().URL = null;
        assertEquals("Url is empty", ShadowToast.getTextOfLatestToast());
        Intent view = started(screen);
        assertEquals(Intent.ACTION_VIEW + " https://example.org/drive", view.getAction() + " " + view.getDataString());
    }

    @Test
    public void upSellSavesItsItemsAndOpensTheCourse() {
        Gson gson = new Gson();
        // Four courses, three of them NEET; with course 1 selected, courses 2 and 4 are the other
        // courses of its category expected in the saved upsell items.
        CourseModel[] c = gson.fromJson("[{id:1,course_name:C1,exam_category:NEET},{id:2,course_name:C2,exam_category:NEET},"
                + "{id:3,course_name:C3,exam_category:JEE},{id:4,course_name:C4,exam_category:NEET}]", CourseModel[].class);
        AppSettings.getPreferences(RuntimeEnvironment.getApplication()).edit().putString(CourseViewModel.ALL_COURSES, gson.toJson(c)).apply();
        new CourseViewModel().setSelectedCourse(c[0]);
        String others = gson.toJson(new CourseModel[] {c[1], c[3]});
        // The same upsell flow is reached from a course card's last child, a drive screen's first
        // child and the upsell fragment's root view.
        UpSellScreen[] screens = {open(CourseFragment.class, "course", gson.toJson(c[0])), open(GoogleDriveFragment.class, "", ""),
                open(UpSellFragment.class, "", "")};
        ViewGroup card = (ViewGroup) screens[0].requireView();
        View[] buttons = {card.getChildAt(card.getChildCount() - 1), ((ViewGroup) screens[1].requireView()).getChildAt(0), screens[2].requireView()};
        for (int i = 0; i < 3; i++) {
            // The saved items are removed first, so each pass sees only what its own click writes.
            screens[i].prefs.edit().remove("COURSE_UPSELL_ITEMS").apply();
            buttons[i].performClick();
            // The upsell fragment first asks for a choice; picking item 1 saves only course 4,
            // keyed by its id, instead of the list.
            if (i == 2) {
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
            }
            clickDialog();
            assertEquals(i < 2 ? others : "{\"4\":" + gson.toJson(c[3]) + "}", screens[i].prefs.getString("COURSE_UPSELL_ITEMS", null));
            assertEquals(CourseDetailActivity.class.getName(), started(screens[i]).getComponent().getClassName());
        }
    }

    @Test
    public void clearingASearchEmptiesTheQueryAndHidesTheKeyboard() {
        // Both search screens share the binding and query field, so they are checked the same way.
        for (SearchScreen screen : new SearchScreen[] {open(SearchFragment.class, "", ""), open(SubjectSearchFragment.class, "", "")}) {
            SearchLayoutBinding search = screen.searchBinding;
            InputMethodManager keyboard = screen.requireContext().getSystemService(InputMethodManager.class);
            keyboard.showSoftInput(search.searchInput, 0);
            // Clearing an empty query leaves the shown keyboard up; clearing typed text empties
            // both the field and the screen's query and hides the keyboard.
            search.clearButton.performClick();
            assertTrue(shadowOf(keyboard).isSoftInputVisible());
            search.searchInput.setText("physics");
            search.clearButton.performClick();
            assertEquals("", search.searchInput.getText().toString());
            assertEquals("", screen.query);
            assertFalse(shadowOf(keyboard).isSoftInputVisible());
        }
    }

    @Test
    public void optionsDialogTakesTheAnswerAndSubmitsTheTest() throws Exception {
        TestSeriesDialogFragment test = open(TestSeriesDialogFragment.class, "test", "{id:t1,title:Physics}");
        ((ViewGroup) test.requireView()).getChildAt(1).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        for (int id : new int[] {R.id.option_first, R.id.option_second, R.id.option_third}) {
            assertNotNull(((TextView) options.findViewById(id)).getCompoundDrawablesRelative()[2]);
        }
        // Submitting with no option chosen only toasts a prompt; choosing the second option with a
        // remark closes the dialog, shows a score of 1 of 1 and posts a form body with answer B.
        options.findViewById(R.id.option_submit).performClick();
        assertEquals(test.getString(R.string.choose_option), ShadowToast.getTextOfLatestToast());
        options.findViewById(R.id.option_second).performClick();
        ((TextView) options.findViewById(R.id.option_input)).setText("sure");
        options.findViewById(R.id.option_submit).performClick();
        assertFalse(options.isShowing());
        assertEquals("Score: 1 of 1", score());
        assertEquals("test_id=t1&answer=B&remark=sure", api.server.takeRequest().getBody().readUtf8());

        ((ViewGroup) test.requireView()).getChildAt(2).performClick();
        clickDialog();
        assertEquals("/test/submit", api.server.takeRequest().getPath());
    }

    @Test
    public void popUpClosesAndOpensItsScreen() {
        PopUpFragment screen = open(PopUpFragment.class, "", "");
        // The pop-ups come from the server, so the list is awaited before any is shown.
        ApiServerRule.await(() -> screen.popUps != null);
        // Pop-ups 0 to 3 must open these four screens in order, and the extras differ: id for the
        // first two, url for 0 and 2, and a title only for 2.
        Class<?>[] targets = {SliderCourseActivity.class, SliderTestSeriesActivity.class, YoutubePlayer2Activity.class, CourseActivity.class};
        for (int i = 0; i < 4; i++) {
            PopUpModel popUp = screen.popUps.get(i);
            screen.showPopUp(popUp);
            clickDialog();
            Intent intent = started(screen);
            assertEquals(targets[i].getName(), intent.getComponent().getClassName());
            assertEquals((i < 2 ? popUp.getId() : null) + " " + (i % 2 == 0 ? popUp.getUrl() : null) + " " + (i == 2 ? popUp.getTitle() : null),
                    intent.getStringExtra("id") + " " + intent.getStringExtra("url") + " " + intent.getStringExtra("title"));
        }
        // A type flag outside those above closes the dialog without starting anything.
        screen.showPopUp(new Gson().fromJson("{type_flag:9}", PopUpModel.class));
        clickDialog();
        assertNull(started(screen));
    }

    @Test
    public void resultShowsTheAttemptOrTheHiddenMessage() {
        // Three screens share the same list layout; in each, row 1's result is hidden and only
        // toasts, while row 0 shows its score.
        for (TestSeriesListFragment screen : new TestSeriesListFragment[] {open(TestSeriesFragment.class, "", ""),
                open(TestSeriesListFragment.class, "category", "NEET"), open(TestSeriesResultFragment.class, "", "")}) {
            ApiServerRule.await(() -> screen.list.getChildCount() > 1);
            cell(screen, 1, 1).performClick();
            assertEquals(screen.getString(R.string.test_result_hidden), ShadowToast.getTextOfLatestToast());
            cell(screen, 0, 1).performClick();
            assertEquals("Score: 1 of 1", score());
            // Reset so the next screen's await does not see this screen's dialog.
            ShadowAlertDialog.reset();
        }
    }

    @Test
    public void clearingTheCategorySearchReloadsThem() {
        TestSeriesCategoriesFragment screen = open(TestSeriesCategoriesFragment.class, "", "");
        ApiServerRule.await(() -> screen.adapter.getCount() == 2);
        // Typing shows the clear button; clearing empties the field, hides the button and sends a
        // second request that reloads the categories.
        screen.binding.searchInput.setText("JE");
        assertTrue(screen.binding.clearButton.isShown());
        screen.binding.clearButton.performClick();
        assertEquals("", screen.binding.searchInput.getText().toString());
        assertFalse(screen.binding.clearButton.isShown());
        ApiServerRule.await(() -> api.server.getRequestCount() == 2);
    }

    @Test
    public void answerSheetOpensInThePdfViewer() {
        TestSeriesResultFragment results = open(TestSeriesResultFragment.class, "", "");
        ApiServerRule.await(() -> results.list.getChildCount() == 3);
        // The first cell of row 2 starts another ScreenActivity, which is built from that intent
        // to reach the subjective result screen.
        cell(results, 2, 0).performClick();
        ScreenActivity host = Robolectric.buildActivity(ScreenActivity.class, started(results)).setup().get();
        Button sheet = ((SubjectiveResultFragment) host.getSupportFragmentManager().getFragments().get(0)).answerSheet;
        // The answer sheet button is enabled only after its data loads; its click must open the
        // PDF viewer with the sheet's url, its title and a save flag.
        ApiServerRule.await(sheet::isEnabled);
        sheet.performClick();
        Intent pdf = shadowOf(host).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName() + " https://example.org/answer-sheets/t3.pdf Maths essay paper 1", pdf.getComponent()
                .getClassName() + " " + pdf.getStringExtra("url") + " " + pdf.getStringExtra("title") + " " + pdf.getStringExtra("save_flag"));
    }

    @Test
    public void settingsDialogFromTheMenuOpensTheSettings() {
        // The options menu is filled into a standalone MenuBuilder so the home fragment can be
        // handed its last item directly; that item opens a dialog whose confirm starts the
        // settings screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        MenuBuilder menu = new MenuBuilder(main);
        home.onCreateOptionsMenu(menu, main.getMenuInflater());
        home.onOptionsItemSelected(menu.getItem(menu.size() - 1));
        clickDialog();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
