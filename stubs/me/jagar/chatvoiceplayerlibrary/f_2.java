// Stand-in for ChatVoicePlayer's end-of-share action: it holds the share task, which holds the player view.
package me.jagar.chatvoiceplayerlibrary;

public class f_2 {
    public final Share b;

    public f_2(VoicePlayerView view) {
        this.b = new Share(view);
    }

    public static class Share {
        public final VoicePlayerView b;

        Share(VoicePlayerView view) {
            this.b = view;
        }
    }
}
