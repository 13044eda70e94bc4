// Stand-in for ChatVoicePlayer's VoicePlayerView: a voice message's seek bar, time, share icon and share progress.
package me.jagar.chatvoiceplayerlibrary;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class VoicePlayerView extends LinearLayout {
    public final View progressBar;
    public final View imgShare;

    public VoicePlayerView(Context context) {
        super(context);
        progressBar = new View(context);
        imgShare = new View(context);
    }

    /** Shows the player's position on the seek bar and as m:ss. */
    public void update(MediaPlayer player, TextView time, SeekBar seekBar, Object context) {
        int position = player.getCurrentPosition();
        seekBar.setProgress(position);
        time.setText(String.format("%d:%02d", position / 60000, position / 1000 % 60));
    }
}
