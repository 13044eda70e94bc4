// Stand-in for the app's REST API server: a mockwebserver Dispatcher that computes each answer from the request and its data file.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Answers the app's API from the data file beside it (stubs/server/api-data.json, or the file named by
 * the system property "api.data"), read into memory once per dispatcher.
 * <p>
 * Adding an endpoint: add, at the end of this class, a public method named after the request path with
 * '/' as '_' (path "courses/subscribed" is {@code courses_subscribed}) that takes the RecordedRequest.
 * It returns the items (a JsonElement or anything Gson writes), which go out as
 * {"status":200,"message":"OK","data":...}, or a MockResponse of its own. Its data goes into the data
 * file under a top-level name, read with {@link #list(String)}. An unknown path answers 404.
 */
public class ApiDispatcher extends Dispatcher {

    public static final String DATA_PROPERTY = "api.data";

    private final Gson gson = new Gson();
    private final JsonObject data;

    public ApiDispatcher() {
        String file = System.getProperty(DATA_PROPERTY, "stubs/server/api-data.json");
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the API data file " + file, e);
        }
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String name = url.encodedPath().substring(1).replace('/', '_');
        Method endpoint;
        try {
            endpoint = name.equals("dispatch") ? null : getClass().getMethod(name, RecordedRequest.class);
        } catch (NoSuchMethodException e) {
            endpoint = null;
        }
        if (endpoint == null) {
            return new MockResponse().setResponseCode(404);
        }
        Object result;
        try {
            result = endpoint.invoke(this, request);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e.getCause()));
        }
        if (result instanceof MockResponse) {
            return (MockResponse) result;
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", 200);
        body.addProperty("message", "OK");
        body.add("data", gson.toJsonTree(result));
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    /** The objects of a top-level array of the data file (the live list: changes stay for this server). */
    protected List<JsonObject> list(String name) {
        List<JsonObject> items = new ArrayList<>();
        JsonArray array = data.has(name) ? data.getAsJsonArray(name) : new JsonArray();
        for (JsonElement element : array) {
            items.add(element.getAsJsonObject());
        }
        return items;
    }

    /** A field of an item as text, "" when absent. */
    protected static String text(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    protected static boolean containsIgnoreCase(String text, String part) {
        return text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    /** Keeps the items whose field equals the query parameter, when the request has it. */
    protected static List<JsonObject> whereEquals(List<JsonObject> items, HttpUrl url, String param, String field) {
        String wanted = url.queryParameter(param);
        if (wanted == null || wanted.isEmpty()) {
            return items;
        }
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject item : items) {
            if (text(item, field).equalsIgnoreCase(wanted)) {
                kept.add(item);
            }
        }
        return kept;
    }

    /** Keeps the items whose field contains the query parameter in any case, when the request has it. */
    protected static List<JsonObject> whereContains(List<JsonObject> items, HttpUrl url, String param, String field) {
        String wanted = url.queryParameter(param);
        if (wanted == null || wanted.isEmpty()) {
            return items;
        }
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject item : items) {
            if (containsIgnoreCase(text(item, field), wanted)) {
                kept.add(item);
            }
        }
        return kept;
    }

    /** Paging by the query parameters start (offset, default 0; "-1" means 0) and limit (default: all). */
    protected static List<JsonObject> page(List<JsonObject> items, HttpUrl url) {
        int start = Math.max(0, parse(url.queryParameter("start"), 0));
        int limit = parse(url.queryParameter("limit"), Integer.MAX_VALUE);
        int end = (int) Math.min(items.size(), (long) start + Math.max(0, limit));
        return start >= end ? new ArrayList<>() : new ArrayList<>(items.subList(start, end));
    }

    private static int parse(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // ---- endpoints ----

    /** GET courses: filters exam_category (contains), class_id, instructor_id, search (name contains); paged. */
    public Object courses(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        List<JsonObject> items = whereContains(list("courses"), url, "exam_category", "exam_category");
        items = whereEquals(items, url, "class_id", "class_id");
        items = whereEquals(items, url, "instructor_id", "instructor_id");
        items = whereContains(items, url, "search", "course_name");
        return page(items, url);
    }

    /** GET courses/subscribed: the courses marked subscribed (the refresh flag changes nothing here). */
    public Object courses_subscribed(RecordedRequest request) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject course : list("courses")) {
            if (course.has("subscribed") && course.get("subscribed").getAsBoolean()) {
                items.add(course);
            }
        }
        return page(items, request.getRequestUrl());
    }

    /** GET studypass/courses?id=: the courses that the study pass stacks, in its order. */
    public Object studypass_courses(RecordedRequest request) {
        String id = request.getRequestUrl().queryParameter("id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject pass : list("study_passes")) {
            if (text(pass, "id").equals(id)) {
                for (JsonElement courseId : pass.getAsJsonArray("course_ids")) {
                    for (JsonObject course : list("courses")) {
                        if (text(course, "id").equals(courseId.getAsString())) {
                            items.add(course);
                        }
                    }
                }
            }
        }
        return items;
    }

    /** GET drive/courses?category=: the Google-Drive courses of the category (any case; none given: all). */
    public Object drive_courses(RecordedRequest request) {
        return whereEquals(list("drive_courses"), request.getRequestUrl(), "category", "exam_category");
    }

    /**
     * POST purchases/record (form item_id, item_type, transaction_id, amount): adds the purchase to the
     * purchase table. An item that is not a course answers 404; a transaction already recorded, 409.
     */
    public Object purchases_record(RecordedRequest request) {
        HttpUrl form = HttpUrl.get("http://form/?" + request.getBody().readUtf8());
        String itemId = form.queryParameter("item_id");
        String transactionId = form.queryParameter("transaction_id");
        if (list("courses").stream().noneMatch(course -> text(course, "id").equals(itemId))) {
            return new MockResponse().setResponseCode(404);
        }
        if (list("purchases").stream().anyMatch(purchase -> text(purchase, "transaction_id").equals(transactionId))) {
            return new MockResponse().setResponseCode(409);
        }
        JsonObject purchase = new JsonObject();
        for (String field : form.queryParameterNames()) {
            purchase.addProperty(field, form.queryParameter(field));
        }
        if (!data.has("purchases")) {
            data.add("purchases", new JsonArray());
        }
        data.getAsJsonArray("purchases").add(purchase);
        return purchase;
    }

    // ---- content screens: recent courses, study material, free classes, feed ----

    /** GET recent?type=&start=: the recent items of the type, in stored order (newest first); paged. */
    public Object recent(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        return page(whereEquals(list("recent"), url, "type", "type"), url);
    }

    /** GET study_material?type=: the study materials of the type. */
    public Object study_material(RecordedRequest request) {
        return whereEquals(list("study_materials"), request.getRequestUrl(), "type", "type");
    }

    /** GET videos/live_upcoming?exam_id=: the exam's (none given: every exam's) live videos, then its upcoming ones. */
    public Object videos_live_upcoming(RecordedRequest request) {
        List<JsonObject> items = whereEquals(list("videos"), request.getRequestUrl(), "exam_id", "exam_id");
        List<JsonObject> kept = new ArrayList<>();
        for (String status : new String[] {"live", "upcoming"}) {
            for (JsonObject video : items) {
                if (text(video, "status").equals(status)) {
                    kept.add(video);
                }
            }
        }
        return kept;
    }

    /** GET feed?course_id=&start=: ten feed items from start, of the course ("-1": the items of no course). */
    public Object feed(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String courseId = "-1".equals(url.queryParameter("course_id")) ? "" : String.valueOf(url.queryParameter("course_id"));
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : list("feed")) {
            if (text(item, "course_id").equals(courseId)) {
                items.add(item);
            }
        }
        int start = Math.min(items.size(), Math.max(0, parse(url.queryParameter("start"), 0)));
        return new ArrayList<>(items.subList(start, Math.min(items.size(), start + 10)));
    }
}
