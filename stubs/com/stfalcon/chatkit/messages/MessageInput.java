// Stand-in for ChatKit's MessageInput: the typing state and the listener told when typing starts and stops.
package com.stfalcon.chatkit.messages;

import android.content.Context;
import android.widget.LinearLayout;

public class MessageInput extends LinearLayout {
    public boolean isTyping;
    public TypingListener typingListener;

    public MessageInput(Context context) {
        super(context);
    }

    public interface TypingListener {
        void onStartTyping();

        void onStopTyping();
    }
}
