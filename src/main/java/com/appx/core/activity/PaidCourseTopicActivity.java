package com.appx.core.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists a subject's topics of a course; RecordedFragment opens it with courseid, subjectid, topicid and isPurchased.
 * Its screen comes with the issue that needs it.
 */
public class PaidCourseTopicActivity extends AppCompatActivity {
}
