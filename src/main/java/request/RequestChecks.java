package request;

import app.download.RequestSettings;

import course.CourseWrapper;

/** Checks and changes made while a request is prepared. */
public final class RequestChecks {

    /** Throws IllegalArgumentException unless the request uses the given method. */
    public static void checkMethod(CourseWrapper request, String method) {
        if (!method.equals(request.method)) {
            throw new IllegalArgumentException("Only " + method + " requests, not " + request.method);
        }
    }

    /** Gives the request's settings the value. */
    public static void applyValue(Object target, String value) {
        ((RequestSettings) target).value = value;
    }
}
