package com.appx.core.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.model.SubjectModel;

import java.util.List;

import app.ui.RecordedFragment;

/**
 * The subjects of a course on RecordedFragment. A tapped subject becomes the fragment's subject, and
 * its topics are asked for (the answer goes to the fragment's setAllTopics).
 */
public class BaseSubjectAdapter extends RecyclerView.Adapter<CourseViewHolder> {
    private final List<SubjectModel> subjects;
    private final RecordedFragment fragment;

    public BaseSubjectAdapter(FragmentActivity activity, List<SubjectModel> subjects, RecordedFragment fragment) {
        this.subjects = subjects;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CourseViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, int position) {
        SubjectModel subject = subjects.get(position);
        holder.bind(subject.getSubjectName(), null, v -> {
            fragment.subjectId = subject.getId();
            fragment.viewModel.getAllTopics(fragment.courseId, subject.getId(), fragment);
        });
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }
}
