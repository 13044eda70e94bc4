// Stand-in for appcompat's DrawableContainer: fades in its current drawable, redrawing every frame until opaque.
package i;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.github.barteksc.pdfviewer.scroll.a_2;

public class f_2 extends Drawable {
    public final Drawable current;
    public final long enterFadeDuration;
    public long enterStart = SystemClock.uptimeMillis();
    public int alpha;

    public f_2(Drawable current, long enterFadeDuration) {
        this.current = current;
        this.enterFadeDuration = enterFadeDuration;
    }

    /** animate(schedule): the fade's step for now; schedules the next frame while it runs. */
    public void a(boolean schedule) {
        long elapsed = SystemClock.uptimeMillis() - enterStart;
        alpha = elapsed >= enterFadeDuration ? 255 : (int) (255 * elapsed / enterFadeDuration);
        current.setAlpha(alpha);
        if (schedule && alpha < 255) {
            scheduleSelf(new a_2(this, 7), SystemClock.uptimeMillis() + 16);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        current.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        current.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        current.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
