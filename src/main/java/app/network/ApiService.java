package app.network;

import com.appx.core.model.CourseModel;
import com.appx.core.model.GoogleDriveCourseModel;
import com.appx.core.model.ListResponseModel;
import com.appx.core.model.OfflineTestFormModel;

import java.util.Map;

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

    // ---- course cards and the offline test form (issue 7) ----

    /** Enrols in a free item; answers 403 when the item is not free. */
    @FormUrlEncoded
    @POST("purchase/free")
    Call<ListResponseModel<Object>> purchaseFree(@Field("item_id") String itemId, @Field("item_type") String itemType);

    @POST("offline_test/register")
    Call<ListResponseModel<Object>> postOfflineTestData(@Body OfflineTestFormModel form);
}
