/*
 * Drives one MediaRecorder per recording: start builds and starts it on a file, and stop ends and
 * releases it.
 */
package com.appx.core.utils;

import android.media.MediaRecorder;

import java.io.IOException;

/**
 * Records the microphone into a file (AAC).
 */
public class RecorderHelper {
    private MediaRecorder recorder;

    public void start(String path) throws IOException {
        // MediaRecorder needs this order (source, format, encoder, file, then prepare), or it
        // throws.
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(path);
        recorder.prepare();
        recorder.start();
    }

    /** Ends the recording, if one runs. */
    public void stop() {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // nothing was recorded
        }
        recorder.release();
        // Clearing the field makes a second stop return at once.
        recorder = null;
    }
}
