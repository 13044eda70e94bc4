package app.network;

import com.appx.core.model.CaResponse;
import com.appx.core.model.CourseModel;
import com.appx.core.model.GeneralResponse;
import com.appx.core.model.EPSpecialResponse;
import com.appx.core.model.MyPurchaseResponse;
import com.appx.core.model.GoogleDriveCourseModel;
import com.appx.core.model.ListResponseModel;
import com.appx.core.model.TestTermsResponse;
import com.appx.core.model.YoutubeClassResponse;
import com.appx.core.model.OfflineTestFormModel;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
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
    // ---- ResponseHandler's screens ----

    /** Current affairs; type "1" marks the daily ones. */
    @GET("current_affairs")
    Call<CaResponse> getCurrentAffairs();

    /** YouTube's video lookup, which fails (400 and above) for a key that is unknown or out of quota. */
    @GET("youtube/v3/videos")
    Call<ResponseBody> checkYoutubeKey(@Query("id") String videoId, @Query("key") String apiKey);

    @FormUrlEncoded
    @POST("youtube_quota")
    Call<ResponseBody> postYoutubeQuota(@Field("key") String apiKey, @Field("quota") String quota);

    /** The address of the test terms page. */
    @GET("test/terms")
    Call<TestTermsResponse> getTestTerms();

    @GET("youtube_classes")
    Call<YoutubeClassResponse> getYoutubeClasses();

    // ---- purchases and profile (PurchaseCallbackHandler) ----

    /** The user's purchases (all, or a page from start) with their total count. */
    @GET("purchases")
    Call<EPSpecialResponse> getMyPurchases(@Query("userid") String userId, @Query("start") int start);

    @GET("purchases")
    Call<MyPurchaseResponse> getPurchasedCourses(@Query("userid") String userId);

    @GET("user/details")
    Call<GeneralResponse> getUserDetails(@Query("userid") String userId);

    // ---- doubt comments and uploads (DoubtDetailFragment) ----

    @GET("doubt_comments")
    Call<ListResponseModel<com.appx.core.model.DoubtCommentDataModel>> getDoubtComments(@Query("doubt_id") String doubtId);

    @GET("doubt_exams")
    Call<ListResponseModel<com.appx.core.model.DoubtExamDataModel>> getDoubtExams();

    @POST("doubt_comments/add")
    Call<ResponseBody> addDoubtComment(@retrofit2.http.Body com.appx.core.model.AddDoubtCommentModel comment);

    @FormUrlEncoded
    @POST("doubt_comments/delete")
    Call<ResponseBody> deleteDoubtComment(@Field("id") String id);

    /** Uploads the part "file"; the answer's data is the file's address. */
    @retrofit2.http.Multipart
    @POST("upload")
    Call<com.google.gson.JsonObject> upload(@retrofit2.http.Part okhttp3.MultipartBody.Part file);

    // ---- course cards and the offline test form ----

    /** Enrols in a free item; answers 403 when the item is not free. */
    @FormUrlEncoded
    @POST("purchase/free")
    Call<ListResponseModel<Object>> purchaseFree(@Field("item_id") String itemId, @Field("item_type") String itemType);

    @POST("offline_test/register")
    Call<ListResponseModel<Object>> postOfflineTestData(@Body OfflineTestFormModel form);


    /** The subjects of a course (recorded content); an unknown course answers 404. */
    @GET("courses/subjects")
    Call<ListResponseModel<com.appx.core.model.SubjectModel>> getCourseSubjects(@Query("courseid") String courseId);

    @GET("courses/topics")
    Call<ListResponseModel<com.appx.core.model.AllTopicModel>> getAllTopics(@Query("courseid") String courseId,
            @Query("subjectid") String subjectId);

    /** The concepts of a topic; only their number is used. */
    @GET("courses/concepts")
    Call<ListResponseModel<Object>> getAllConcepts(@Query("courseid") String courseId, @Query("subjectid") String subjectId,
            @Query("topicid") String topicId);

    /** Records a demo lead for a course that the user has not bought (CommonViewModel.postDemoLeads). */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("leads/demo")
    Call<okhttp3.ResponseBody> postDemoLead(@retrofit2.http.Field("course_id") String courseId,
            @retrofit2.http.Field("type") String type, @retrofit2.http.Field("source") String source);

    @GET("courses/categories")
    Call<ListResponseModel<com.appx.core.model.CourseCategoryItem>> getCourseCategories();


    // ---- content screens: recent courses, study material, free classes, feed ----

    /** Recent items; query keys type ("10": courses) and start ("-1": from the first). */
    @GET("recent")
    Call<ListResponseModel<CourseModel>> getRecentCourses(@QueryMap Map<String, String> query);

    /** The study materials of a type; search (null: none) keeps those whose title contains it. */
    @GET("study_material")
    Call<ListResponseModel<com.appx.core.model.StudyMaterialModel>> getStudyMaterials(@Query("type") String type,
            @Query("search") String search);

    /** The live and upcoming videos of an exam (null: of all exams). */
    @GET("videos/live_upcoming")
    Call<ListResponseModel<com.appx.core.model.VideoModel>> getLiveAndUpcomingVideos(@Query("exam_id") String examId);

    /** A feed page of ten items from start; course "-1" is the general feed; refresh 1 after a preference change. */
    @GET("feed")
    Call<ListResponseModel<com.appx.core.model.FeedDataModel>> getFeed(@Query("course_id") String courseId,
            @Query("start") int start, @Query("refresh") int refresh);

    // ---- the purchase notification ----

    /** Posts a purchase notification to url (the setting PURCHASE_NOTIFICATION_URL) with "Bearer " and an access token. */
    @POST
    Call<ListResponseModel<Object>> sendPurchaseNotification(@Url String url, @retrofit2.http.Header("Authorization") String authorization,
            @Body okhttp3.RequestBody notification);

    // ---- ClickDispatcher's screens ----

    @GET("popups")
    Call<ListResponseModel<com.appx.core.model.PopUpModel>> getPopUps();

    @GET("test/categories")
    Call<ListResponseModel<String>> getTestSeriesCategories();

    /** The tests of a category (null: all). */
    @GET("test/titles")
    Call<ListResponseModel<com.appx.core.model.TestTitleModel>> getTestTitles(@Query("category") String category);

    @GET("test/attempts")
    Call<ListResponseModel<com.appx.core.model.TestSubjectiveResultModel>> getTestAttempt(@Query("test_id") String testId);

    /** Submits the answer to a test; the answer is its attempt, scored. */
    @FormUrlEncoded
    @POST("test/submit")
    Call<ListResponseModel<com.appx.core.model.TestAttemptModel>> submitQuiz(@Field("test_id") String testId,
            @Field("answer") String answer, @Field("remark") String remark);
}
