/*
 * Shows one course as a card with three action buttons plus an add-on button. newInstance
 * serialises the course to JSON under "course", and onCreateView parses it back into the course
 * field. onCreateView also gives button i a CourseClickListener of kind i. onViewCreated then
 * appends a button that calls offer with kind 1 for the same course. onAttach keeps the activity
 * and the inherited prefs for later use.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.appx.core.R;
import com.appx.core.model.CourseModel;
import com.google.gson.Gson;

/**
 * A course card (the course comes as JSON in the argument "course"): enrol free, pay in
 * installments, or open the course through the host (CourseClickListener 0, 1 and 2).
 */
public class CourseFragment extends UpSellScreen {
    public CourseModel course;
    public SharedPreferences coursePreferences;
    public FragmentActivity activity;

    public static CourseFragment newInstance(CourseModel course) {
        CourseFragment fragment = new CourseFragment();
        Bundle args = new Bundle();
        // JSON lets the whole model travel in the Bundle as one String, so it survives the
        // fragment being recreated.
        args.putString("course", new Gson().toJson(course));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Set at attach time, so it exists before onViewCreated builds the add-on button with it.
        activity = requireActivity();
        // Holds the same preferences object as the inherited prefs field at the moment of
        // attaching.
        coursePreferences = prefs;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.course_card, container, false);
        // The course field is set here, before onViewCreated's click lambda reads it.
        course = new Gson().fromJson(requireArguments().getString("course"), CourseModel.class);
        ((TextView) view.findViewById(R.id.course_name)).setText(course.getCourseName());
        // Array order fixes each listener's kind: index 0 is free enrolment, 1 is installments, 2
        // opens the course.
        int[] buttons = {R.id.course_free, R.id.course_installments, R.id.course_open};
        for (int i = 0; i < buttons.length; i++) {
            view.findViewById(buttons[i]).setOnClickListener(new CourseClickListener(this, course, i));
        }
        return view;
    }

    // ---- the course's add-ons, offered before it opens (ClickDispatcher 1) ----

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        android.widget.Button addOns = new android.widget.Button(activity);
        addOns.setText(R.string.upsell);
        // The course is read when the button is clicked, not when the button is created.
        addOns.setOnClickListener(v -> offer(course, 1));
        ((ViewGroup) view).addView(addOns);
    }
}
