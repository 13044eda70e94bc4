// Stand-in for RecordView's record button: pressing starts a recording, releasing finishes it, a cancelled touch cancels it.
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
        if (listener != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            listener.onStart();
        } else if (listener != null && event.getAction() == MotionEvent.ACTION_UP) {
            listener.e();
        } else if (listener != null && event.getAction() == MotionEvent.ACTION_CANCEL) {
            listener.j();
        }
        return true;
    }
}
