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

    // ---- ResponseHandler's screens ----

    /** GET current_affairs: every current-affairs item (type "1": daily). */
    public Object current_affairs(RecordedRequest request) {
        return list("current_affairs");
    }

    /** GET youtube/v3/videos?id=&key=: YouTube's video lookup; 400 for an unknown key, 403 for a key whose quota is "0". */
    public Object youtube_v3_videos(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        for (JsonObject key : list("youtube_keys")) {
            if (text(key, "key").equals(url.queryParameter("key"))) {
                return "0".equals(text(key, "quota"))
                        ? new MockResponse().setResponseCode(403).setBody("{\"error\":\"quotaExceeded\"}")
                        : whereEquals(list("youtube_classes"), url, "id", "video_id");
            }
        }
        return new MockResponse().setResponseCode(400).setBody("{\"error\":\"keyInvalid\"}");
    }

    /** POST youtube_quota (form key, quota): records the key's quota; answers the key's record. */
    public Object youtube_quota(RecordedRequest request) {
        HttpUrl form = HttpUrl.get("http://localhost/?" + request.getBody().clone().readUtf8());
        for (JsonObject key : list("youtube_keys")) {
            if (text(key, "key").equals(form.queryParameter("key"))) {
                key.addProperty("quota", form.queryParameter("quota"));
                return key;
            }
        }
        return null;
    }

    /** GET test/terms: the address of the terms page (test/terms/page on this server); none without terms. */
    public Object test_terms(RecordedRequest request) {
        if (list("test_terms").isEmpty()) {
            return null;
        }
        JsonObject terms = new JsonObject();
        terms.addProperty("terms_url", request.getRequestUrl().newBuilder().addPathSegment("page").query(null).toString());
        return terms;
    }

    public Object test_terms_page(RecordedRequest request) {
        List<JsonObject> terms = list("test_terms");
        return terms.isEmpty() ? new MockResponse().setResponseCode(404)
                : new MockResponse().setHeader("Content-Type", "text/html").setBody(text(terms.get(0), "page"));
    }

    public Object youtube_classes(RecordedRequest request) {
        return list("youtube_classes");
    }

    // ---- purchases and profile (PurchaseCallbackHandler); an unknown userid answers 401 ----

    private boolean knownUser(HttpUrl url) {
        String id = url.queryParameter("userid");
        return id != null && !id.isEmpty() && !whereEquals(list("users"), url, "userid", "id").isEmpty();
    }

    /** GET user/details?userid=: the user's record. */
    public Object user_details(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        return knownUser(url) ? whereEquals(list("users"), url, "userid", "id") : new MockResponse().setResponseCode(401);
    }

    /** GET purchases?userid=&start=: a page of the user's purchases with their total; none: status 204. */
    public Object purchases(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        if (!knownUser(url)) {
            return new MockResponse().setResponseCode(401);
        }
        List<JsonObject> items = whereEquals(list("purchases"), url, "userid", "userid");
        JsonObject body = new JsonObject();
        body.addProperty("status", items.isEmpty() ? 204 : 200);
        body.addProperty("message", items.isEmpty() ? "No purchases found" : "OK");
        body.addProperty("total", String.valueOf(items.size()));
        body.add("data", gson.toJsonTree(page(items, url)));
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    // ---- doubt comments and uploads (DoubtDetailFragment) ----

    private final java.util.Map<String, byte[]> uploads = new java.util.HashMap<>();

    /** GET doubt_comments?doubt_id=: the doubt's comments, oldest first. */
    public Object doubt_comments(RecordedRequest request) {
        return whereEquals(list("doubt_comments"), request.getRequestUrl(), "doubt_id", "doubtId");
    }

    /** GET doubt_exams: the exams that doubts are asked under. */
    public Object doubt_exams(RecordedRequest request) {
        return list("doubt_exams");
    }

    /** POST doubt_comments/add (JSON doubtId, comment, userId, userName, image, audio): kept under a new id. */
    public Object doubt_comments_add(RecordedRequest request) {
        JsonObject comment = JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject();
        int id = 1;
        for (JsonObject other : list("doubt_comments")) {
            id = Math.max(id, parse(text(other, "id"), 0) + 1);
        }
        comment.addProperty("id", String.valueOf(id));
        data.getAsJsonArray("doubt_comments").add(comment);
        return comment;
    }

    /** POST doubt_comments/delete (form id): removes the comment; 404 for none. */
    public Object doubt_comments_delete(RecordedRequest request) {
        String id = HttpUrl.get("http://form/?" + request.getBody().clone().readUtf8()).queryParameter("id");
        JsonArray comments = data.getAsJsonArray("doubt_comments");
        for (int i = 0; i < comments.size(); i++) {
            if (text(comments.get(i).getAsJsonObject(), "id").equals(id)) {
                return comments.remove(i);
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    /** POST upload (multipart, the file first): keeps the file and answers its address (GET uploads?name=). */
    public Object upload(RecordedRequest request) throws IOException {
        String boundary = okhttp3.MediaType.get(request.getHeader("Content-Type")).parameter("boundary");
        try (okhttp3.MultipartReader reader = new okhttp3.MultipartReader(request.getBody().clone(), boundary)) {
            okhttp3.MultipartReader.Part file = reader.nextPart();
            String name = (uploads.size() + 1) + "-"
                    + file.headers().get("Content-Disposition").replaceAll(".*filename=\"([^\"]*)\".*", "$1");
            uploads.put(name, file.body().readByteArray());
            return request.getRequestUrl().newBuilder().encodedPath("/uploads").query(null).addQueryParameter("name", name).toString();
        }
    }

    /** GET uploads?name=: an uploaded file; 404 for none. */
    public Object uploads(RecordedRequest request) {
        byte[] file = uploads.get(request.getRequestUrl().queryParameter("name"));
        return file == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(new okio.Buffer().write(file));
    }

    // ---- course cards and the offline test form ----

    /** POST purchase/free (item_id, item_type): enrols in a course whose price in course_prices is "0". */
    public Object purchase_free(RecordedRequest request) {
        HttpUrl form = HttpUrl.get("http://form/?" + request.getBody().clone().readUtf8());
        String id = form.queryParameter("item_id");
        String price = null;
        for (JsonObject item : list("course_prices")) {
            if (text(item, "id").equals(id)) {
                price = text(item, "price");
            }
        }
        if (!"0".equals(price)) {
            return answer(403, "This course is not free");
        }
        JsonObject purchase = new JsonObject();
        purchase.addProperty("item_id", id);
        purchase.addProperty("item_type", form.queryParameter("item_type"));
        added("purchases").add(purchase);
        return answer(200, "Enrolled successfully");
    }

    /** POST offline_test/register (JSON form): keeps the form. */
    public Object offline_test_register(RecordedRequest request) {
        added("offline_test_forms").add(JsonParser.parseString(request.getBody().clone().readUtf8()));
        return answer(200, "Form submitted");
    }

    /** A top-level array of the data file that this server adds to, made when absent. */
    private JsonArray added(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    private static MockResponse answer(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", code);
        body.addProperty("message", message);
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    /** GET courses/subjects?courseid=: the course's subjects; a course that does not exist answers 404. */
    public Object courses_subjects(RecordedRequest request) {
        String courseId = request.getRequestUrl().queryParameter("courseid");
        if (list("courses").stream().noneMatch(course -> text(course, "id").equals(courseId))) {
            return new MockResponse().setStatus("HTTP/1.1 404 No such course");
        }
        return whereEquals(list("subjects"), request.getRequestUrl(), "courseid", "course_id");
    }

    /** GET courses/topics?subjectid=: the subject's topics. */
    public Object courses_topics(RecordedRequest request) {
        return whereEquals(list("topics"), request.getRequestUrl(), "subjectid", "subject_id");
    }

    /** GET courses/concepts?topicid=: the topic's concepts. */
    public Object courses_concepts(RecordedRequest request) {
        return whereEquals(list("concepts"), request.getRequestUrl(), "topicid", "topic_id");
    }

    /** GET courses/categories: the course categories, as listed (with repeats and empty ones). */
    public Object courses_categories(RecordedRequest request) {
        return list("course_categories");
    }

    /** POST leads/demo (form course_id, type, source): adds the lead to the demo lead table. */
    public Object leads_demo(RecordedRequest request) {
        HttpUrl form = HttpUrl.get("http://form/?" + request.getBody().clone().readUtf8());
        JsonObject lead = new JsonObject();
        form.queryParameterNames().forEach(field -> lead.addProperty(field, form.queryParameter(field)));
        if (!data.has("demo_leads")) {
            data.add("demo_leads", new JsonArray());
        }
        data.getAsJsonArray("demo_leads").add(lead);
        return lead;
    }

    // ---- content screens: recent courses, study material, free classes, feed ----

    /** GET recent?type=&start=: the recent items of the type, in stored order (newest first); paged. */
    public Object recent(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        return page(whereEquals(list("recent"), url, "type", "type"), url);
    }

    /** GET study_material?type=&search=: the study materials of the type whose title contains search, linked on this server. */
    public Object study_material(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : whereContains(whereEquals(list("study_materials"), url, "type", "type"), url, "search", "title")) {
            item = item.deepCopy();
            item.addProperty("link", url.resolve(text(item, "link")).toString());
            items.add(item);
        }
        return items;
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

    // ---- the purchase notification ----

    /** POST notifications/send (JSON, "Authorization: Bearer token"): keeps the notification with its token; no token: 401. */
    public Object notifications_send(RecordedRequest request) {
        String authorization = String.valueOf(request.getHeader("Authorization"));
        String token = authorization.startsWith("Bearer ") ? authorization.substring(7) : "";
        if (token.isEmpty()) {
            return answer(401, "No access token");
        }
        JsonObject notification = JsonParser.parseString(request.getBody().clone().readUtf8()).getAsJsonObject();
        notification.addProperty("token", token);
        added("notifications").add(notification);
        return notification;
    }

    // ---- ClickDispatcher's screens ----

    public Object popups(RecordedRequest request) {
        return list("popups");
    }

    /** GET test/categories: the tests' categories, each once. */
    public Object test_categories(RecordedRequest request) {
        return list("tests").stream().map(test -> text(test, "category")).distinct().collect(java.util.stream.Collectors.toList());
    }

    /** GET test/titles?category=: the tests of the category (none given: all). */
    public Object test_titles(RecordedRequest request) {
        return whereEquals(list("tests"), request.getRequestUrl(), "category", "category");
    }

    /** GET test/attempts?test_id=: the attempts of the test. */
    public Object test_attempts(RecordedRequest request) {
        return whereEquals(list("test_attempts"), request.getRequestUrl(), "test_id", "test_id");
    }

    /**
     * POST test/submit (form test_id, answer, remark): records the attempt, scored 1 of 1 when the answer is
     * the test's, and answers it; an unknown test answers 404.
     */
    public Object test_submit(RecordedRequest request) {
        HttpUrl form = HttpUrl.get("http://form/?" + request.getBody().clone().readUtf8());
        String id = form.queryParameter("test_id");
        List<JsonObject> tests = whereEquals(list("tests"), form, "test_id", "id");
        if (id == null || id.isEmpty() || tests.isEmpty()) {
            return new MockResponse().setResponseCode(404);
        }
        JsonObject attempt = new JsonObject();
        attempt.addProperty("test_id", id);
        attempt.addProperty("answer", form.queryParameter("answer"));
        attempt.addProperty("remark", form.queryParameter("remark"));
        attempt.addProperty("score", text(tests.get(0), "answer").equals(form.queryParameter("answer")) ? "1" : "0");
        attempt.addProperty("total", "1");
        added("test_attempts").add(attempt);
        return java.util.Collections.singletonList(attempt);
    }

    // ---- downloads (the Fetch stand-in) ----

    /** GET downloads/file?name=&size=: size bytes of the file; a name ending ".zip" gets a zip of "index.m3u8" and "video.ts". */
    public Object downloads_file(RecordedRequest request) throws IOException {
        HttpUrl url = request.getRequestUrl();
        String size = url.queryParameter("size");
        byte[] content = new byte[size == null ? 2048 : Integer.parseInt(size)];
        new java.util.Random(content.length).nextBytes(content);
        okio.Buffer body = new okio.Buffer();
        if (String.valueOf(url.queryParameter("name")).endsWith(".zip")) {
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(body.outputStream())) {
                zip.putNextEntry(new java.util.zip.ZipEntry("index.m3u8"));
                zip.write("#EXTM3U\nvideo.ts\n".getBytes(StandardCharsets.UTF_8));
                zip.putNextEntry(new java.util.zip.ZipEntry("video.ts"));
                zip.write(content);
            }
        } else {
            body.write(content);
        }
        return new MockResponse().setBody(body);
    }
}
