// Stand-in for RecordView's record button: a press starts recording, the release finishes it, a cancelled touch cancels.
package com.devlomi.record_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class RecordView extends ImageView {
    private f_2 listener;

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRecordListener(f_2 listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            listener.onStart();
        } else if (action == MotionEvent.ACTION_UP) {
            listener.e();
        } else if (action == MotionEvent.ACTION_CANCEL) {
            listener.j();
        }
        return true;
    }
}
