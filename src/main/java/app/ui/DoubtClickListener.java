/*
 * Handles the doubt detail screen's clicks, with the kind given at construction choosing the
 * action. Kinds 0 to 3 use the fragment's doubt, its pending audio URL and its launchers. Every
 * other kind records audio: without microphone permission it requests it, otherwise taps
 * alternately start and stop a RecorderHelper. On stop, the file's Uri goes to DoubtResultCallback
 * kind 4. The recorder and the current file belong to this listener instance, so the same instance
 * must receive both taps.
 */
package app.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.appx.core.R;
import com.appx.core.activity.FullImageViewActivity;
import com.appx.core.adapter.DoubtsCommentAdapter;
import com.appx.core.utils.RecorderHelper;

import java.io.File;

/**
 * The doubt screen's clicks: 0 image full screen, 1 plays the audio, 2 posts, 3 attaches an image (gallery or
 * camera), 4 records: a tap starts (microphone allowed), the next stops and attaches the recording.
 */
public class DoubtClickListener implements View.OnClickListener {
    private final DoubtDetailFragment fragment;
    private final int kind;
    private final RecorderHelper recorder = new RecorderHelper();
    /**
     * Null means no recording is in progress, and non-null means the next tap stops one.
     */
    private File recording;

    public DoubtClickListener(DoubtDetailFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Context context = fragment.requireContext();
        if (kind == 0) {
            fragment.startActivity(new Intent(context, FullImageViewActivity.class).putExtra("image", fragment.doubt.getImage()));
        } else if (kind == 1) {
            DoubtsCommentAdapter.play(fragment.doubt.getAudio());
        } else if (kind == 2) {
            // Posts with an empty image string and whatever audio URL an earlier upload stored.
            fragment.addDoubts("", fragment.getPendingAudioUrl());
        } else if (kind == 3) {
            String[] sources = {context.getString(R.string.doubt_gallery), context.getString(R.string.doubt_camera)};
            new AlertDialog.Builder(context).setItems(sources, (dialog, which) -> {
                // Index 0 is the first listed source, the gallery.
                if (which == 0) {
                    fragment.galleryLauncher.launch("image/*");
                } else {
                    // Without an output Uri, the camera returns only a thumbnail in the result's
                    // "data" extra, which DoubtResultCallback kind 3 reads.
                    fragment.cameraLauncher.launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
                }
            }).show();
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            // If permission is granted, DoubtResultCallback kind 0 clicks the record button again,
            // so recording starts without a second tap.
            fragment.permissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
        } else if (recording == null) {
            // The same cache file name is used every time, so each recording overwrites the
            // previous one.
            recording = new File(context.getCacheDir(), "doubt_audio.m4a");
            try {
                recorder.start(recording.getPath());
            } catch (Exception e) {
                // On failure the state is reset, so the next tap tries to start again instead of
                // stopping.
                recorder.stop();
                recording = null;
                return;
            }
            // The selected state marks the button as recording.
            view.setSelected(true);
        } else {
            recorder.stop();
            view.setSelected(false);
            // Calls the callback directly, with no launcher. The file is cleared afterwards, so
            // the next tap starts a fresh recording.
            new DoubtResultCallback(fragment, 4).onActivityResult(Uri.fromFile(recording));
            recording = null;
        }
    }
}
