/*
 * Routes the doubt screen's activity results by kind into the image and audio attachment flows.
 * Gallery, camera and document images (kinds 2, 3 and 5) all go to startImageCrop. The crop result
 * (kind 1) becomes both the pending upload and the shown preview. Kind 4 uploads an audio Uri and
 * stores the returned path as the pending audio URL, and kind 0 handles the microphone permission.
 * The result's type depends on the kind, and each branch casts to the type it expects.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.appx.core.R;
import com.canhub.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import logging.ErrorLogger;

/**
 * The doubt screen's results: 0 microphone permission (granted: records), 1 the cropped image (kept and shown),
 * 2 gallery, 3 camera, 5 document (to the cropper), 4 an audio file (uploaded: the comment's audio url).
 */
public class DoubtResultCallback implements ActivityResultCallback<Object> {
    private final DoubtDetailFragment fragment;
    private final int kind;

    public DoubtResultCallback(DoubtDetailFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
        // Boolean.TRUE.equals treats a null result as a denial.
        if (kind == 0 && Boolean.TRUE.equals(result)) {
            // Re-runs DoubtClickListener's recording branch now that permission exists.
            fragment.binding.recordAudioButton.performClick();
        } else if (kind == 0) {
            Toast.makeText(fragment.requireContext(), R.string.doubt_permission_denied, Toast.LENGTH_SHORT).show();
        } else if (kind == 1 && ((CropImageView.CropResult) result).isSuccessful()) {
            Uri cropped = ((CropImageView.CropResult) result).getUriContent();
            fragment.setPendingUploadUri(cropped);
            fragment.setSelectedImageUri(cropped);
            fragment.binding.selectedImagePreview.setImageURI(cropped);
            fragment.binding.selectedImagePreview.setVisibility(View.VISIBLE);
            fragment.binding.attachmentLayout.setVisibility(View.VISIBLE);
        } else if (kind == 2) {
            fragment.startImageCrop((Uri) result);
        } else if (kind == 3 && ((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
            // Fixed cache name, so each photo overwrites the last one.
            File file = new File(fragment.requireContext().getCacheDir(), "doubt_photo.png");
            try (OutputStream out = new FileOutputStream(file)) {
                ((Bitmap) ((ActivityResult) result).getData().getParcelableExtra("data")).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                // If writing fails, the error is logged and no crop starts.
                ErrorLogger.log(e);
                return;
            }
            fragment.startImageCrop(Uri.fromFile(file));
        } else if (kind == 4 && result != null) {
            // String.valueOf turns a null segment into "null" rather than throwing.
            // "doubt_audio.m4a" gives ".m4a", and a name with no dot falls back to ".mp3".
            String name = String.valueOf(((Uri) result).getLastPathSegment());
            // The upload completes asynchronously. The lambda then stores the path that kind 2 of
            // DoubtClickListener posts as the audio URL.
            fragment.imageHelperViewModel.uploadByApi(path -> {
                fragment.setPendingAudioUrl(path);
                fragment.binding.attachmentText.setText(R.string.doubt_audio_attached);
                fragment.binding.attachmentLayout.setVisibility(View.VISIBLE);
            }, name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".mp3", (Uri) result, null);
        } else if (kind == 5 && ((ActivityResult) result).getResultCode() == Activity.RESULT_OK) {
            fragment.startImageCrop(((ActivityResult) result).getData().getData());
        }
    }
}
