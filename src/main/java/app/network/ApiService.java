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

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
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

    @POST("doubt_comments/add")
    Call<ResponseBody> addDoubtComment(@retrofit2.http.Body com.appx.core.model.AddDoubtCommentModel comment);

    @FormUrlEncoded
    @POST("doubt_comments/delete")
    Call<ResponseBody> deleteDoubtComment(@Field("id") String id);

    /** Uploads the part "file"; the answer's data is the file's address. */
    @retrofit2.http.Multipart
    @POST("upload")
    Call<com.google.gson.JsonObject> upload(@retrofit2.http.Part okhttp3.MultipartBody.Part file);
}
