// Stand-in for the app's REST API server: a mockwebserver Dispatcher that computes each answer from the request and its data file.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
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
 * Answers the app's API from its data file (stubs/server/api-data.json, or the file that the system
 * property "api.data" names), read into memory per dispatcher.
 * <p>
 * An endpoint is a public method named after the request path with '/' as '_' ("courses/subscribed":
 * {@code courses_subscribed}) taking the RecordedRequest; add new ones at the end of the class. It
 * returns the items, sent as {"status":200,"message":"OK","data":items}, or a MockResponse of its own.
 * Its data is a top-level array of the data file, read with {@link #list(String)}. Other paths: 404.
 */
public class ApiDispatcher extends Dispatcher {

    private final JsonObject data;

    public ApiDispatcher() {
        String file = System.getProperty("api.data", "stubs/server/api-data.json");
        try (Reader reader = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String name = request.getRequestUrl().encodedPath().substring(1).replace('/', '_');
        Object result;
        try {
            Method endpoint = getClass().getMethod(name, RecordedRequest.class);
            result = name.equals("dispatch") ? null : endpoint.invoke(this, request);
        } catch (NoSuchMethodException e) {
            result = null;
        } catch (ReflectiveOperationException e) {
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e.getCause()));
        }
        if (result == null) {
            return new MockResponse().setResponseCode(404);
        }
        if (result instanceof MockResponse) {
            return (MockResponse) result;
        }
        JsonObject body = new JsonObject();
        body.addProperty("status", 200);
        body.addProperty("message", "OK");
        body.add("data", new Gson().toJsonTree(result));
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body.toString());
    }

    /** The objects of a top-level array of the data file (live: changes stay for this dispatcher). */
    protected List<JsonObject> list(String name) {
        List<JsonObject> items = new ArrayList<>();
        if (data.has(name)) {
            data.getAsJsonArray(name).forEach(e -> items.add(e.getAsJsonObject()));
        }
        return items;
    }

    /** A field of an item as text, "" when absent. */
    protected static String text(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /**
     * Keeps the items whose field equals (or, with contains, holds) the query parameter, in any case;
     * all of them when the request has no such parameter.
     */
    protected static List<JsonObject> where(List<JsonObject> items, HttpUrl url, String param, String field, boolean contains) {
        String wanted = url.queryParameter(param);
        if (wanted == null || wanted.isEmpty()) {
            return items;
        }
        wanted = wanted.toLowerCase(Locale.ROOT);
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject item : items) {
            String value = text(item, field).toLowerCase(Locale.ROOT);
            if (contains ? value.contains(wanted) : value.equals(wanted)) {
                kept.add(item);
            }
        }
        return kept;
    }

    /** Paging by the query parameters start (offset; default and negative: 0) and limit (default: all). */
    protected static List<JsonObject> page(List<JsonObject> items, HttpUrl url) {
        String start = url.queryParameter("start");
        String limit = url.queryParameter("limit");
        int from = Math.min(items.size(), start == null ? 0 : Math.max(0, Integer.parseInt(start)));
        int to = limit == null ? items.size() : Math.min(items.size(), from + Integer.parseInt(limit));
        return new ArrayList<>(items.subList(from, Math.max(from, to)));
    }

    // ---- endpoints ----

    /** GET courses: exam_category (contains), class_id, instructor_id, search (in the name); paged. */
    public Object courses(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        List<JsonObject> items = where(list("courses"), url, "exam_category", "exam_category", true);
        items = where(items, url, "class_id", "class_id", false);
        items = where(items, url, "instructor_id", "instructor_id", false);
        return page(where(items, url, "search", "course_name", true), url);
    }

    /** GET courses/subscribed: the courses marked subscribed (the refresh flag changes nothing here); paged. */
    public Object courses_subscribed(RecordedRequest request) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject course : list("courses")) {
            if (text(course, "subscribed").equals("true")) {
                items.add(course);
            }
        }
        return page(items, request.getRequestUrl());
    }

    /** GET studypass/courses?id=: the courses that the study pass stacks, in its order. */
    public Object studypass_courses(RecordedRequest request) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject pass : where(list("study_passes"), request.getRequestUrl(), "id", "id", false)) {
            for (JsonElement id : pass.getAsJsonArray("course_ids")) {
                for (JsonObject course : list("courses")) {
                    if (text(course, "id").equals(id.getAsString())) {
                        items.add(course);
                    }
                }
            }
        }
        return items;
    }

    /** GET drive/courses?category=: the Google-Drive courses of the category (any case; none given: all). */
    public Object drive_courses(RecordedRequest request) {
        return where(list("drive_courses"), request.getRequestUrl(), "category", "exam_category", false);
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

    /** GET courses/subjects?courseid=: the course's subjects; a course that does not exist answers 404. */
    public Object courses_subjects(RecordedRequest request) {
        String courseId = request.getRequestUrl().queryParameter("courseid");
        if (list("courses").stream().noneMatch(course -> text(course, "id").equals(courseId))) {
            return new MockResponse().setStatus("HTTP/1.1 404 No such course");
        }
        return where(list("subjects"), request.getRequestUrl(), "courseid", "course_id", false);
    }

    /** GET courses/topics?subjectid=: the subject's topics. */
    public Object courses_topics(RecordedRequest request) {
        return where(list("topics"), request.getRequestUrl(), "subjectid", "subject_id", false);
    }

    /** GET courses/concepts?topicid=: the topic's concepts. */
    public Object courses_concepts(RecordedRequest request) {
        return where(list("concepts"), request.getRequestUrl(), "topicid", "topic_id", false);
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
}
