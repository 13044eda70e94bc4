package com.appx.core.adapter;

import androidx.fragment.app.FragmentActivity;

import com.appx.core.model.StudyMaterialModel;

/**
 * The study materials of StudyMaterialFragment, by title. The kind is the shrinker's merge tag (0
 * here); activity and items are set by the screen.
 */
public class StudyMaterialsAdapter extends TextRowAdapter {
    public final int kind;
    public FragmentActivity activity;

    public StudyMaterialsAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    protected String text(Object item) {
        return ((StudyMaterialModel) item).getTitle();
    }
}
