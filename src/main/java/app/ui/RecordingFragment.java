package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.appx.core.R;
import com.appx.core.utils.RecorderHelper;

import java.io.File;

import app.purchase.PurchaseCallbackHandler;
import databinding.AccountBinding;

/**
 * A voice message: hold the record button to record into a new file (PurchaseCallbackHandler follows the button).
 */
public class RecordingFragment extends PagerSource {
    public AccountBinding binding;
    public RecorderHelper recorderHelper = new RecorderHelper();
    /** The file of the current or last recording. */
    public File outputFile;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = new AccountBinding(inflater.inflate(R.layout.fragment_recording, container, false));
        binding.recordButton.setOnRecordListener(new PurchaseCallbackHandler(this, 6));
        return binding.root;
    }

    /** Ends the recording; one that is not kept is deleted. */
    public static void finishRecording(RecordingFragment fragment, boolean keep) {
        fragment.recorderHelper.stop();
        if (!keep && fragment.outputFile != null) {
            fragment.outputFile.delete();
        }
    }
}
