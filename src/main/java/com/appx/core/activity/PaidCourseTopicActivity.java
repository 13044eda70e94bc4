package com.appx.core.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists a subject's topics of a course; RecordedFragment opens it with courseid, subjectid, topicid and isPurchased.
 * Its screen is empty.
 */
public class PaidCourseTopicActivity extends AppCompatActivity {
}
