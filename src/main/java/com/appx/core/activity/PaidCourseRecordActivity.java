package com.appx.core.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Lists the recordings of a course; RecordedFragment opens it with courseid, subjectid, topicid and isPurchased.
 * Its screen comes with the issue that needs it.
 */
public class PaidCourseRecordActivity extends AppCompatActivity {
}
