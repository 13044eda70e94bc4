/*
 * Reads a chosen file whole into memory, posts it as the multipart field "file", and hands the
 * string under the server's "data" key to the callback. Every failure, from opening the stream to
 * a bad answer, ends in the same short toast, and in that case the callback is not called.
 */
package com.appx.core.viewmodel;

import android.net.Uri;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;

import com.appx.core.AppxApplication;
import com.appx.core.R;
import com.google.gson.JsonObject;

import java.io.InputStream;

import app.network.RetrofitClient;
import listener.UploadCallback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Okio;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Uploads attachments to the API; a failure shows a toast.
 */
public class ImageHelperViewModel extends ViewModel {

    /** Uploads the uri's file as fileName (null: "upload" + extension); the callback gets its address. */
    public void uploadByApi(UploadCallback callback, String extension, Uri uri, String fileName) {
        // The stream is closed as soon as the bytes are read; the request holds its own byte
        // array, so the later upload does not need the stream. Any exception while opening or
        // reading falls to the catch below.
        try (InputStream in = AppxApplication.getInstance().getContentResolver().openInputStream(uri)) {
            // The whole file sits in memory as one byte array and is sent with a generic binary
            // type.
            RequestBody file = RequestBody.create(Okio.buffer(Okio.source(in)).readByteArray(), MediaType.get("application/octet-stream"));
            RetrofitClient.getInstance().getApi().upload(MultipartBody.Part.createFormData("file",
                    fileName != null ? fileName : "upload" + extension, file)).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                    // A success status with no body, or a body without "data", counts as a failure
                    // as well.
                    if (response.isSuccessful() && response.body() != null && response.body().has("data")) {
                        callback.uploadedSuccessfully(response.body().get("data").getAsString());
                    } else {
                        // Reuses onFailure only to show the same toast; the null throwable is
                        // never read there.
                        onFailure(call, null);
                    }
                }

                @Override
                public void onFailure(Call<JsonObject> call, Throwable t) {
                    Toast.makeText(AppxApplication.getInstance(), R.string.doubt_upload_failed, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Toast.makeText(AppxApplication.getInstance(), R.string.doubt_upload_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
