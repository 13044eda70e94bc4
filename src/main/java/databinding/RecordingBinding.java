package databinding;

import android.view.View;
import android.widget.EditText;

import com.appx.core.R;
import com.devlomi.record_view.RecordView;

/**
 * View binding of layout/fragment_recording.xml.
 */
public final class RecordingBinding {
    public final View root;
    public final EditText messageInput;
    public final View gifView;
    public final RecordView recordButton;

    public RecordingBinding(View root) {
        this.root = root;
        messageInput = root.findViewById(R.id.messageInput);
        gifView = root.findViewById(R.id.gifView);
        recordButton = root.findViewById(R.id.recordButton);
    }
}
