// Stand-in for the holder of ChatVoicePlayer's progress update: the player, its views and the context.
package X0;

public class s_2 {
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;

    public s_2(Object context, Object seekBar, Object mediaPlayer, Object timeView, Object playerView) {
        this.b = context;
        this.c = seekBar;
        this.d = mediaPlayer;
        this.e = timeView;
        this.f = playerView;
    }
}
