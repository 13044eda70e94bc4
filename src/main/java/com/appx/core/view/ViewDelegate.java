package com.appx.core.view;

import course.CourseWrapper;

/** Prepares a request before it is sent. */
public interface ViewDelegate {
    void prepareRequest(CourseWrapper request);
}
