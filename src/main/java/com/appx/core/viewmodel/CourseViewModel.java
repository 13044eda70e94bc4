/*
 * Loads course lists through the API and hands each answer to a callback. The all-courses and
 * subscription lists are cached as Gson JSON in the app's preferences under fixed keys, and so are
 * the chosen course and the chosen Drive course. Every request goes through fetch, which passes on
 * the data list or runs a failure action; courses adds caching and the dialog and no-connection
 * calls on top. Drive course lists live in one LiveData per category, which
 * getGDSubCategorizedList creates on first use and fetchGDCourses fills. fetchCourseCategories
 * chains two requests, so the categories are cached before the courses are fetched.
 */
package com.appx.core.viewmodel;

import android.content.SharedPreferences;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.appx.core.AppxApplication;
import com.appx.core.model.CourseModel;
import com.appx.core.model.GoogleDriveCourseModel;
import com.appx.core.model.ListResponseModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.callbacks.CourseListCallback;
import app.callbacks.InstructorCoursesListener;
import app.data.prefs.AppSettings;
import app.listener.GoogleDriveCourseListener;
import app.network.ApiService;
import app.network.RetrofitClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Courses from the API (all-courses and subscription lists cached in the app's preferences) and the
 * chosen course. A failed request or an error status counts as no connection.
 */
public class CourseViewModel extends ViewModel {

    public static final String ALL_COURSES = "ALL_COURSES";
    public static final String SUBSCRIPTION_COURSES = "SUBSCRIPTION_COURSES";
    public static final String SELECTED_COURSE = "SELECTED_COURSE";
    public static final String SELECTED_GD_COURSE = "SELECTED_GD_COURSE";

    /**
     * Every cache and selection method reads or writes here, under the key constants above.
     */
    private final SharedPreferences prefs = AppSettings.getPreferences(AppxApplication.getInstance());
    private final Gson gson = new Gson();
    /**
     * One LiveData per Drive category, so observers of different categories never see each other's
     * lists. Entries are only added, never removed.
     */
    private final Map<String, MutableLiveData<List<GoogleDriveCourseModel>>> gdLists = new HashMap<>();

    /**
     * Reads the last cached list and never touches the network. The list is empty before any
     * successful fetchAllCourses or fetchCourseCategories.
     */
    public List<CourseModel> getAllCourse() {
        return cached(ALL_COURSES);
    }

    public List<CourseModel> getSubscriptionCourses() {
        return cached(SUBSCRIPTION_COURSES);
    }

    public void fetchAllCourses(CourseListCallback callback) {
        // An empty query asks for all courses unfiltered. Only this request and
        // fetchCourseCategories write ALL_COURSES.
        courses(api().getCourses(new HashMap<>()), callback, ALL_COURSES, false);
    }

    public void fetchFilteredCourses(CourseListCallback callback, String filter) {
        Map<String, String> query = new HashMap<>();
        query.put("exam_category", filter);
        // The null cache key means a filtered answer is passed on but never overwrites the cached
        // full list.
        courses(api().getCourses(query), callback, null, false);
    }

    public void fetchAllCoursesByClass(int classId, CourseListCallback callback) {
        Map<String, String> query = new HashMap<>();
        query.put("class_id", String.valueOf(classId));
        courses(api().getCourses(query), callback, null, false);
    }

    public void fetchSubscriptionCourses(CourseListCallback callback, boolean refresh) {
        // refresh true sends 1 and false sends 0. Passing true as the last argument routes the
        // answer to setCourseSubs rather than setCourses.
        courses(api().getSubscriptionCourses(refresh ? 1 : 0), callback, SUBSCRIPTION_COURSES, true);
    }

    public void fetchStackedCourses(CourseListCallback callback, String url, String id) {
        courses(api().getStackedCourses(url, id), callback, null, false);
    }

    public void getInstructorCourses(InstructorCoursesListener listener, String instructorId) {
        searchInstructorCourses(listener, instructorId, "");
    }

    public void searchInstructorCourses(InstructorCoursesListener listener, String instructorId, String search) {
        // With no instructor id, nothing is requested and the listener gets an empty list at once.
        if (instructorId == null) {
            listener.setInstructorCourses(new ArrayList<>());
            return;
        }
        Map<String, String> query = new HashMap<>();
        query.put("instructor_id", instructorId);
        // getInstructorCourses passes "" here, so the search key is always sent.
        query.put("search", search);
        // Failure also yields an empty list, so the listener cannot tell "no courses" from "no
        // connection".
        fetch(api().getCourses(query), listener::setInstructorCourses, () -> listener.setInstructorCourses(new ArrayList<>()));
    }

    public void setSelectedCourse(CourseModel course) {
        prefs.edit().putString(SELECTED_COURSE, gson.toJson(course)).apply();
    }

    public CourseModel getSelectedCourse() {
        // Before any setSelectedCourse, getString gives null and Gson's fromJson returns null for
        // it, so callers get null.
        return gson.fromJson(prefs.getString(SELECTED_COURSE, null), CourseModel.class);
    }

    public void setSelectedGDCourse(GoogleDriveCourseModel course) {
        prefs.edit().putString(SELECTED_GD_COURSE, gson.toJson(course)).apply();
    }

    public GoogleDriveCourseModel getSelectedGDCourse() {
        return gson.fromJson(prefs.getString(SELECTED_GD_COURSE, null), GoogleDriveCourseModel.class);
    }

    public LiveData<List<GoogleDriveCourseModel>> getGDSubCategorizedList(String category) {
        // Creates the category's LiveData on first request; later calls return the same instance,
        // so observers stay attached.
        if (!gdLists.containsKey(category)) {
            gdLists.put(category, new MutableLiveData<>());
        }
        return gdLists.get(category);
    }

    public void fetchGDCourses(GoogleDriveCourseListener listener, String category) {
        // Ensures the category's LiveData exists before the answer arrives, because the success
        // lambda calls gdLists.get(category).setValue without a null check.
        getGDSubCategorizedList(category);
        fetch(api().getDriveCourses(category), list -> {
            // setValue must run on the main thread; Retrofit on Android delivers its callbacks
            // there.
            gdLists.get(category).setValue(list);
            listener.onItemsLoaded(list);
        }, listener::setLayoutForNoConnection);
    }

    private static ApiService api() {
        return RetrofitClient.getInstance().getApi();
    }

    private List<CourseModel> cached(String key) {
        // The TypeToken keeps the element type so Gson builds CourseModel objects. A missing key
        // gives null, which becomes a new empty list.
        List<CourseModel> list = gson.fromJson(prefs.getString(key, null), new TypeToken<List<CourseModel>>() {}.getType());
        return list == null ? new ArrayList<>() : list;
    }

    private void courses(Call<ListResponseModel<CourseModel>> call, CourseListCallback callback, String cacheKey, boolean subscriptions) {
        fetch(call, list -> {
            // cacheKey is null for filtered, class, and stacked requests, so only the full and
            // subscription lists are cached.
            if (cacheKey != null) {
                prefs.edit().putString(cacheKey, gson.toJson(list)).apply();
            }
            // The dialog is hidden before the list or the no-connection layout is set, on both the
            // success and failure paths.
            callback.hideDialog();
            if (subscriptions) {
                callback.setCourseSubs(list);
            } else {
                callback.setCourses(list);
            }
        }, () -> {
            callback.hideDialog();
            callback.setLayoutForNoConnection();
        });
    }

    private static <T> void fetch(Call<ListResponseModel<T>> call, Consumer<List<T>> answer, Runnable failure) {
        call.enqueue(new Callback<ListResponseModel<T>>() {
            @Override
            public void onResponse(Call<ListResponseModel<T>> call, Response<ListResponseModel<T>> response) {
                ListResponseModel<T> body = response.body();
                // A non-2xx code or an empty body runs failure. A successful body with null data
                // passes an empty list instead, so it reads as "no items" rather than as no
                // connection.
                if (response.isSuccessful() && body != null) {
                    answer.accept(body.getData() == null ? new ArrayList<>() : body.getData());
                } else {
                    failure.run();
                }
            }

            @Override
            public void onFailure(Call<ListResponseModel<T>> call, Throwable t) {
                failure.run();
            }
        });
    }

    public static final String COURSE_CATEGORIES = "COURSE_CATEGORIES";

    /** The course categories as fetchCourseCategories last cached them. */
    public List<com.appx.core.model.CourseCategoryItem> getCourseCategoriesFromCache() {
        // Same fallback as cached: with nothing stored, the result is an empty list, never null.
        List<com.appx.core.model.CourseCategoryItem> list = gson.fromJson(prefs.getString(COURSE_CATEGORIES, null),
                new TypeToken<List<com.appx.core.model.CourseCategoryItem>>() {}.getType());
        return list == null ? new ArrayList<>() : list;
    }

    /** The cached courses (all courses) of an exam category. */
    public List<CourseModel> getCategoryCourses(String category) {
        List<CourseModel> courses = new ArrayList<>();
        for (CourseModel course : getAllCourse()) {
            // Matching is exact and case-sensitive: category "SSC" keeps only courses whose
            // exam_category is "SSC". A course with no category never matches.
            if (category.equals(course.getExamCategory())) {
                courses.add(course);
            }
        }
        return courses;
    }

    /** Caches the course categories and all courses, then runs done (also when a request fails). */
    public void fetchCourseCategories(Runnable done) {
        // The courses request starts only after the categories succeed. If the categories fail,
        // done runs without fetching courses; if the courses fail, the new categories stay cached
        // and done still runs. Each path runs done once.
        fetch(api().getCourseCategories(), categories -> {
            prefs.edit().putString(COURSE_CATEGORIES, gson.toJson(categories)).apply();
            // An empty query fetches all courses, as fetchAllCourses does, but the result is only
            // cached under ALL_COURSES, not passed to a callback.
            fetch(api().getCourses(new HashMap<>()), courses -> {
                prefs.edit().putString(ALL_COURSES, gson.toJson(courses)).apply();
                done.run();
            }, done);
        }, done);
    }
}
