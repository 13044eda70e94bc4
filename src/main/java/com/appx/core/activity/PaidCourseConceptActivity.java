package com.appx.core.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists a topic's concepts of a course; RecordedFragment opens it with courseid, subjectid, topicid and isPurchased.
 * Its screen is empty.
 */
public class PaidCourseConceptActivity extends AppCompatActivity {
}
