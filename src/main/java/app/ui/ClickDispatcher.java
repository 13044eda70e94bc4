/*
 * Routes one View.OnClickListener class to one of fifteen click behaviours, chosen by the integer
 * action stored at construction together with two untyped objects, target and argument. Each
 * branch casts those objects to the types its case expects, so a listener works only when action,
 * target and argument were supplied in that pairing; a mismatch fails with ClassCastException at
 * click time, not at construction. Most branches dismiss a dialog, then persist or refresh state
 * through a fragment's preferences or view model, and finally start an activity or show a toast.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.ArrayMap;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.appx.core.activity.CourseActivity;
import com.appx.core.activity.PdfViewerActivity;
import com.appx.core.activity.SettingActivity;
import com.appx.core.activity.SliderCourseActivity;
import com.appx.core.activity.SliderTestSeriesActivity;
import com.appx.core.activity.YoutubePlayer2Activity;
import com.appx.core.adapter.TestSeriesSubmitListener;
import com.appx.core.fragment.TestSeriesCategoriesFragment;
import com.appx.core.model.CourseModel;
import com.appx.core.model.PopUpModel;
import com.appx.core.model.TestSubjectiveResultModel;
import com.appx.core.model.TestTitleModel;
import com.appx.core.utils.StringUtils;
import com.appx.core.viewmodel.TestSeriesViewModel;
import com.google.gson.Gson;

import databinding.SearchLayoutBinding;
import dialogs.SettingsDialogHelper;
import app.data.prefs.AppSettings;
import runtime.KotlinIntrinsics;

/**
 * Stateless apart from its three final fields, so one instance can be attached to a view and fire
 * any number of times with the same behaviour.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Selects the switch branch: 0 to 13 each have their own case, while 14, set by the
     * two-argument constructor, and any other value fall through to the settings branch.
     */
    public final int action;
    /**
     * Usually the owning fragment or helper, but cases 8 to 10 pass the test model here and the
     * fragment as argument.
     */
    public final Object target;
    /**
     * Second object for the chosen case: a dialog, model, view, drawable or binding, depending on
     * action.
     */
    public final Object argument;

    /**
     * Stores the triple unchanged; nothing is checked until onClick casts the objects.
     */
    public ClickDispatcher(int i, Object obj, Object obj2) {
        this.action = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        Object obj2 = this.argument;
        // The action index selects which call site's handler runs.
        switch (this.action) {
            // The dialog is dismissed before the URL is checked, so it closes even when no URL is
            // configured.
            case 0:
                PagerSource this$0 = (PagerSource) obj;
                this$0.getClass();
                ((Dialog) obj2).dismiss();
                String url = AppSettings.getUrl();
                // A null or empty URL from AppSettings shows a toast instead of launching;
                // otherwise an ACTION_VIEW intent is built from the parsed URI.
                if (!StringUtils.isNullOrEmpty(url)) {
                    this$0.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    return;
                } else {
                    // Duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(this$0.context, "Url is empty", 0).show();
                    return;
                }
            // The dialog is dismissed only while it is showing. An unset upSellDialog throws
            // through throwUninitializedPropertyAccessException before anything is saved or
            // opened.
            case 1:
                CourseFragment courseFragment = (CourseFragment) obj;
                KotlinIntrinsics.checkNotNullParameter(courseFragment, "this$0");
                CourseModel courseModel = (CourseModel) obj2;
                KotlinIntrinsics.checkNotNullParameter(courseModel, "$courseModel");
                Dialog shownDialog = courseFragment.upSellDialog;
                if (shownDialog == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("upSellDialog");
                    throw null;
                }
                if (shownDialog.isShowing()) {
                    Dialog upSellDialog = courseFragment.upSellDialog;
                    if (upSellDialog == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("upSellDialog");
                        throw null;
                    }
                    upSellDialog.dismiss();
                }
                // The upsell items are written as JSON under COURSE_UPSELL_ITEMS before openCourse
                // runs. apply updates the in-memory preferences at once and writes to disk in the
                // background, so any read of the same preferences during openCourse already sees
                // the value.
                courseFragment.prefs.edit().putString("COURSE_UPSELL_ITEMS", new Gson().toJson(courseFragment.upSellItems)).apply();
                courseFragment.openCourse(courseModel);
                return;
            // Same flow as case 1 for GoogleDriveFragment, saving its upSellItems under the same
            // key, so whichever fragment saves last overwrites the stored value.
            case 2:
                GoogleDriveFragment googleDriveFragment = (GoogleDriveFragment) obj;
                KotlinIntrinsics.checkNotNullParameter(googleDriveFragment, "this$0");
                CourseModel courseModel2 = (CourseModel) obj2;
                KotlinIntrinsics.checkNotNullParameter(courseModel2, "$courseModel");
                Dialog shownDialog2 = googleDriveFragment.upSellDialog;
                if (shownDialog2 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("upSellDialog");
                    throw null;
                }
                if (shownDialog2.isShowing()) {
                    Dialog upSellDialog2 = googleDriveFragment.upSellDialog;
                    if (upSellDialog2 == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("upSellDialog");
                        throw null;
                    }
                    upSellDialog2.dismiss();
                }
                googleDriveFragment.prefs.edit().putString("COURSE_UPSELL_ITEMS", new Gson().toJson(googleDriveFragment.upSellItems)).apply();
                googleDriveFragment.openCourse(courseModel2);
                return;
            // Only a non-empty query is cleared; with an empty query the click does nothing, not
            // even hiding the keyboard. The argument is the view whose window token the keyboard
            // is hidden from.
            case 3:
                SearchFragment searchFragment = (SearchFragment) obj;
                if (!searchFragment.query.isEmpty()) {
                    searchFragment.setQuery("");
                    ((InputMethodManager) searchFragment.activity.getSystemService("input_method")).hideSoftInputFromWindow(((View) obj2).getWindowToken(), 0);
                    return;
                }
                return;
            // Same as case 3, for SubjectSearchFragment.
            case 4:
                SubjectSearchFragment subjectSearchFragment = (SubjectSearchFragment) obj;
                if (!subjectSearchFragment.query.isEmpty()) {
                    subjectSearchFragment.setQuery("");
                    ((InputMethodManager) subjectSearchFragment.activity.getSystemService("input_method")).hideSoftInputFromWindow(((View) obj2).getWindowToken(), 0);
                    return;
                }
                return;
            // A new cancelable dialog is built on every click, so repeated clicks create separate
            // dialogs, each with its own selection array and listeners.
            case 5:
                TestSeriesDialogFragment optionFragment = (TestSeriesDialogFragment) obj;
                optionFragment.getClass();
                Context optionContext = optionFragment.requireContext();
                Dialog optionDialog = new Dialog(optionContext);
                optionDialog.setCancelable(true);
                optionDialog.setContentView(2131559236);
                View submitButton = (Button) optionDialog.findViewById(2131364206);
                TextView firstOption = (TextView) optionDialog.findViewById(2131364207);
                TextView secondOption = (TextView) optionDialog.findViewById(2131364204);
                TextView thirdOption = (TextView) optionDialog.findViewById(2131364205);
                EditText inputText = (EditText) optionDialog.findViewById(2131363713);
                // The drawable from argument is set as the end-side drawable of all three options;
                // the relative variant places it on the right in left-to-right layouts and on the
                // left in right-to-left ones.
                Drawable drawable = (Drawable) obj2;
                firstOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
                secondOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
                thirdOption.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
                // Shared between the option listeners and the submit listener.
                Boolean[] selected = {Boolean.FALSE};
                // The three option listeners take identical views and the same flag array and
                // differ only in their final index, 0, 1 or 2.
                firstOption.setOnClickListener(new FilterTabClickListener(optionFragment, firstOption, secondOption, thirdOption, inputText, selected, 0));
                secondOption.setOnClickListener(new FilterTabClickListener(optionFragment, firstOption, secondOption, thirdOption, inputText, selected, 1));
                thirdOption.setOnClickListener(new FilterTabClickListener(optionFragment, firstOption, secondOption, thirdOption, inputText, selected, 2));
                submitButton.setOnClickListener(new TestSeriesSubmitListener(optionFragment, selected, inputText, optionDialog, 6));
                // All listeners are attached before show, so the first tap already reaches a wired
                // view.
                optionDialog.show();
                return;
            // Closes the dialog passed as argument, then submits the quiz through the fragment's
            // view model.
            case 6:
                TestSeriesDialogFragment quizFragment = (TestSeriesDialogFragment) obj;
                quizFragment.getClass();
                ((Dialog) obj2).dismiss();
                quizFragment.viewModel.submitQuiz();
                return;
            // The popup closes first, then the numeric type flag picks the destination: 1 opens
            // the course slider with type, id and url; 2 opens the test-series slider with type
            // and id only; 3 opens the video player with title and url and is_slider true; 4 opens
            // CourseActivity with no extras; any other number only closes the popup. A flag that
            // is not an integer string makes parseInt throw NumberFormatException after the popup
            // has already been dismissed. For example, a flag of "2" sends type "2" and the popup
            // id.
            case 7:
                PopUpFragment popUpFragment = (PopUpFragment) obj;
                popUpFragment.dialog.dismiss();
                PopUpModel popUpModel = (PopUpModel) obj2;
                int parseInt = Integer.parseInt(popUpModel.getTypeFlag());
                if (parseInt == 1) {
                    Intent intent = new Intent(popUpFragment.activity, SliderCourseActivity.class);
                    intent.putExtra("type", popUpModel.getTypeFlag());
                    intent.putExtra("id", popUpModel.getId());
                    intent.putExtra("url", popUpModel.getUrl());
                    intent.putExtra("is_notification", false);
                    popUpFragment.startActivity(intent);
                    return;
                } else if (parseInt == 2) {
                    Intent intent2 = new Intent(popUpFragment.activity, SliderTestSeriesActivity.class);
                    intent2.putExtra("type", popUpModel.getTypeFlag());
                    intent2.putExtra("id", popUpModel.getId());
                    intent2.putExtra("is_notification", false);
                    popUpFragment.startActivity(intent2);
                    return;
                } else if (parseInt == 3) {
                    Intent intent3 = new Intent(popUpFragment.activity, YoutubePlayer2Activity.class);
                    intent3.putExtra("title", popUpModel.getTitle());
                    intent3.putExtra("url", popUpModel.getUrl());
                    intent3.putExtra("is_notification", false);
                    intent3.putExtra("is_slider", true);
                    popUpFragment.startActivity(intent3);
                    return;
                } else if (parseInt != 4) {
                    return;
                } else {
                    popUpFragment.startActivity(new Intent(popUpFragment.activity, CourseActivity.class));
                    return;
                }
            // Only a showResult of exactly "1" fetches the attempt; any other value, including
            // null, shows a short toast with a string resource instead. Here target is the test
            // model and argument the fragment, the reverse of most cases.
            case 8:
                TestTitleModel testTitleModel = (TestTitleModel) obj;
                KotlinIntrinsics.checkNotNullParameter(testTitleModel, "$testTitleModel");
                TestSeriesFragment testSeriesFragment = (TestSeriesFragment) obj2;
                KotlinIntrinsics.checkNotNullParameter(testSeriesFragment, "this$0");
                if ("1".equals(testTitleModel.getShowResult())) {
                    TestSeriesViewModel testSeriesViewModel = testSeriesFragment.testSeriesViewModel;
                    if (testSeriesViewModel == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("testSeriesViewModel");
                        throw null;
                    }
                    testSeriesViewModel.getTestAttempt(testSeriesFragment, testTitleModel);
                    return;
                }
                Toast.makeText(testSeriesFragment.context, testSeriesFragment.requireActivity().getResources().getString(2132018509), 0).show();
                return;
            // Same check as case 8, for TestSeriesListFragment.
            case 9:
                TestTitleModel testTitleModel2 = (TestTitleModel) obj;
                KotlinIntrinsics.checkNotNullParameter(testTitleModel2, "$testTitleModel");
                TestSeriesListFragment testSeriesListFragment = (TestSeriesListFragment) obj2;
                KotlinIntrinsics.checkNotNullParameter(testSeriesListFragment, "this$0");
                if ("1".equals(testTitleModel2.getShowResult())) {
                    TestSeriesViewModel testSeriesViewModel2 = testSeriesListFragment.testSeriesViewModel;
                    if (testSeriesViewModel2 == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("testSeriesViewModel");
                        throw null;
                    }
                    testSeriesViewModel2.getTestAttempt(testSeriesListFragment, testTitleModel2);
                    return;
                }
                Toast.makeText(testSeriesListFragment.context, testSeriesListFragment.requireActivity().getResources().getString(2132018509), 0).show();
                return;
            // Same check as case 8, for TestSeriesResultFragment.
            case 10:
                TestTitleModel testTitleModel3 = (TestTitleModel) obj;
                KotlinIntrinsics.checkNotNullParameter(testTitleModel3, "$testTitleModel");
                TestSeriesResultFragment testSeriesResultFragment = (TestSeriesResultFragment) obj2;
                KotlinIntrinsics.checkNotNullParameter(testSeriesResultFragment, "this$0");
                if ("1".equals(testTitleModel3.getShowResult())) {
                    TestSeriesViewModel testSeriesViewModel3 = testSeriesResultFragment.testSeriesViewModel;
                    if (testSeriesViewModel3 == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("testSeriesViewModel");
                        throw null;
                    }
                    testSeriesViewModel3.getTestAttempt(testSeriesResultFragment, testTitleModel3);
                    return;
                }
                Toast.makeText(testSeriesResultFragment.context, testSeriesResultFragment.requireActivity().getResources().getString(2132018509), 0).show();
                return;
            // Unlike cases 1 and 2, this saves upSellSelectedItems. If that map is unset, the
            // throw comes after the dialog has already been dismissed, so nothing is saved and no
            // course opens.
            case 11:
                UpSellFragment upSellFragment = (UpSellFragment) obj;
                KotlinIntrinsics.checkNotNullParameter(upSellFragment, "this$0");
                CourseModel courseModel3 = (CourseModel) obj2;
                KotlinIntrinsics.checkNotNullParameter(courseModel3, "$courseModel");
                Dialog shownDialog3 = upSellFragment.upSellDialog;
                if (shownDialog3 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("upSellDialog");
                    throw null;
                }
                if (shownDialog3.isShowing()) {
                    Dialog upSellDialog3 = upSellFragment.upSellDialog;
                    if (upSellDialog3 == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("upSellDialog");
                        throw null;
                    }
                    upSellDialog3.dismiss();
                }
                SharedPreferences.Editor edit = upSellFragment.prefs.edit();
                Gson gson3 = new Gson();
                ArrayMap arrayMap = upSellFragment.upSellSelectedItems;
                if (arrayMap == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("upSellSelectedItems");
                    throw null;
                }
                edit.putString("COURSE_UPSELL_ITEMS", gson3.toJson(arrayMap)).apply();
                upSellFragment.openCourse(courseModel3);
                return;
            // Reloads the categories, then clears the search text and sets the clear button's
            // visibility to 8, View.GONE, so the list and the search box reset together.
            case 12:
                TestSeriesCategoriesFragment testSeriesCategoriesFragment = (TestSeriesCategoriesFragment) obj;
                KotlinIntrinsics.checkNotNullParameter(testSeriesCategoriesFragment, "this$0");
                SearchLayoutBinding binding = (SearchLayoutBinding) obj2;
                KotlinIntrinsics.checkNotNullParameter(binding, "$this_apply");
                TestSeriesViewModel categoriesViewModel = testSeriesCategoriesFragment.testSeriesViewModel;
                if (categoriesViewModel == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("testSeriesViewModel");
                    throw null;
                }
                categoriesViewModel.getTestSeriesCategories(testSeriesCategoriesFragment);
                ((EditText) binding.searchInput).getText().clear();
                ((ImageView) binding.clearButton).setVisibility(8);
                return;
            // Opens the subjective response PDF. The title comes from the view model's selected
            // test rather than from the clicked result, and save_flag is the string "1".
            case 13:
                SubjectiveResultFragment subjectiveResultFragment = (SubjectiveResultFragment) obj;
                subjectiveResultFragment.getClass();
                Intent intent4 = new Intent(subjectiveResultFragment.activity, PdfViewerActivity.class);
                intent4.putExtra("url", ((TestSubjectiveResultModel) obj2).getResponsePdfLink());
                intent4.putExtra("title", subjectiveResultFragment.viewModel.getSelectedTestSubjective().getTitle());
                intent4.putExtra("save_flag", "1");
                subjectiveResultFragment.activity.startActivity(intent4);
                return;
            // Handles action 14 from the second constructor and any other unmatched value:
            // dismisses the dialog, then starts SettingActivity from the helper's context.
            default:
                Dialog dialog = (Dialog) obj2;
                KotlinIntrinsics.checkNotNullParameter(dialog, "$dialog");
                SettingsDialogHelper settingsHelper = (SettingsDialogHelper) obj;
                KotlinIntrinsics.checkNotNullParameter(settingsHelper, "this$0");
                dialog.dismiss();
                Context helperContext = (Context) settingsHelper.context;
                helperContext.startActivity(new Intent(helperContext, SettingActivity.class));
                return;
        }
    }

    /**
     * Sets action 14, which reaches the default branch. The dialog comes first in the parameters
     * but is stored as argument, and the helper is stored as target.
     */
    public ClickDispatcher(Dialog dialog, SettingsDialogHelper settingsHelper) {
        this.action = 14;
        this.argument = dialog;
        this.target = settingsHelper;
    }
}
