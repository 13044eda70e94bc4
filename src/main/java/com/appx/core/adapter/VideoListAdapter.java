package com.appx.core.adapter;

import androidx.fragment.app.FragmentActivity;

import com.appx.core.model.VideoModel;

import app.callbacks.VideoCallback;

/**
 * A list of videos, by title. The kind is the shrinker's merge tag (4 for the free classes); activity,
 * items and the screen's listener are set by the screen.
 */
public class VideoListAdapter extends TextRowAdapter {
    public final int kind;
    public FragmentActivity activity;
    public VideoCallback listener;

    public VideoListAdapter(int kind) {
        this.kind = kind;
    }

    @Override
    protected String text(Object item) {
        return ((VideoModel) item).getTitle();
    }
}
