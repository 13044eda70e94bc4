/*
 * Reads a course that was saved as JSON in the app preferences under COURSE_INSTALLMENT_MODEL,
 * rebuilds it with Gson and shows only its name in a single text view.
 */
package com.appx.core.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.appx.core.model.CourseModel;
import com.google.gson.Gson;

import app.data.prefs.AppSettings;

/**
 * The installment screen of the course saved under COURSE_INSTALLMENT_MODEL.
 */
public class CourseInstallmentActivity extends AppCompatActivity {
    public CourseModel course;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gson maps the saved JSON fields onto CourseModel, so the key must match the one used
        // when saving.
        course = new Gson().fromJson(AppSettings.getPreferences(this).getString("COURSE_INSTALLMENT_MODEL", null), CourseModel.class);
        TextView name = new TextView(this);
        name.setText(course.getCourseName());
        setContentView(name);
    }
}
