package app.network;

import com.appx.core.model.CourseModel;
import com.appx.core.model.GoogleDriveCourseModel;
import com.appx.core.model.ListResponseModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The app's REST API (Retrofit). Paths are relative to the base URL that RetrofitClient takes.
 */
public interface ApiService {

    /** Courses; query keys exam_category (contains, any case), class_id, instructor_id, search, start, limit. */
    @GET("courses")
    Call<ListResponseModel<CourseModel>> getCourses(@QueryMap Map<String, String> query);

    @GET("courses/subscribed")
    Call<ListResponseModel<CourseModel>> getSubscriptionCourses(@Query("refresh") int refresh);

    /** The courses stacked in a study pass, from the pass's own API path. */
    @GET
    Call<ListResponseModel<CourseModel>> getStackedCourses(@Url String url, @Query("id") String id);

    @GET("drive/courses")
    Call<ListResponseModel<GoogleDriveCourseModel>> getDriveCourses(@Query("category") String category);

    /** Records a completed purchase in the purchase table (PaymentHelper). */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("purchases/record")
    Call<okhttp3.ResponseBody> recordPurchase(@retrofit2.http.Field("item_id") String itemId,
            @retrofit2.http.Field("item_type") String itemType,
            @retrofit2.http.Field("transaction_id") String transactionId, @retrofit2.http.Field("amount") String amount);

    // ---- content screens: recent courses, study material, free classes, feed ----

    /** Recent items; query keys type ("10": courses) and start ("-1": from the first). */
    @GET("recent")
    Call<ListResponseModel<CourseModel>> getRecentCourses(@QueryMap Map<String, String> query);

    @GET("study_material")
    Call<ListResponseModel<com.appx.core.model.StudyMaterialModel>> getStudyMaterials(@Query("type") String type);

    /** The live and upcoming videos of an exam (null: of all exams). */
    @GET("videos/live_upcoming")
    Call<ListResponseModel<com.appx.core.model.VideoModel>> getLiveAndUpcomingVideos(@Query("exam_id") String examId);

    /** A feed page of ten items from start; course "-1" is the general feed; refresh 1 after a preference change. */
    @GET("feed")
    Call<ListResponseModel<com.appx.core.model.FeedDataModel>> getFeed(@Query("course_id") String courseId,
            @Query("start") int start, @Query("refresh") int refresh);
}
