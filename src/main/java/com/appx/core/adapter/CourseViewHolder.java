/*
 * Inflates item_course without attaching it, since RecyclerView attaches rows itself; bind sets
 * the title, the subtitle and the row's click listener in one call.
 */
package com.appx.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.R;

/**
 * A row of layout/item_course.xml, for the course adapters.
 */
public class CourseViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final TextView subtitle;

    public CourseViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course, parent, false));
        title = itemView.findViewById(R.id.courseTitle);
        subtitle = itemView.findViewById(R.id.courseSubtitle);
    }

    public void bind(String titleText, String subtitleText, View.OnClickListener onClick) {
        title.setText(titleText);
        subtitle.setText(subtitleText);
        // Each bind replaces the earlier item's listener, so a recycled row acts on its current
        // item.
        itemView.setOnClickListener(onClick);
    }
}
