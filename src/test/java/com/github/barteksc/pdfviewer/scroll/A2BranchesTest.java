/*
 * Builds a_2 from a target object and a number, calls run(), and checks what the run leaves on the
 * target: view visibility, scroll, typing and press state, animation progress and direction, seek
 * bar and time label, SDK request fields and tracker flags, session state, attached views, and
 * tables read from a database. Each test makes fresh targets. Where the effect is delayed or
 * animated, it advances the main looper's clock with idle() before asserting. Static fields set in
 * one test (Sdk, InstallEventTracker, i2.d_2) stay set for later ones.
 */
package com.github.barteksc.pdfviewer.scroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.rd.PageIndicatorView;
import com.smarteist.autoimageslider.SliderView;
import com.stfalcon.chatkit.messages.MessageInput;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Set;

import me.jagar.chatvoiceplayerlibrary.VoicePlayerView;
import runtime.InstallEventTracker;
import safety.CrashShield;
import sdk.Sdk;

@RunWith(RobolectricTestRunner.class)
public class A2BranchesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void viewBranchesHideResetCycleAndAnimate() {
        DefaultScrollHandle handle = new DefaultScrollHandle(context);
        new a_2(handle, 0).run();
        assertEquals(View.INVISIBLE, handle.getVisibility());

        SliderView slider = new SliderView(context);
        slider.pager.addView(new View(context));
        slider.pager.addView(new View(context));
        // Starting from 2 makes the reset to 0 visible; a pager already at 0 would pass the check
        // without the run doing anything.
        slider.pager.scrollState = 2;
        new a_2(slider.pager, 1).run();
        assertEquals(0, slider.pager.scrollState);
        assertEquals(View.GONE, slider.pager.getChildAt(1).getVisibility());
        new a_2(slider, 2).run();
        // The move to item 1 is only checked after 2000 ms of looper time, so the test does not
        // require it to happen during run().
        idle(2000);
        assertEquals(1, slider.pager.currentItem);

        int[] stops = {0};
        MessageInput input = new MessageInput(context);
        input.isTyping = true;
        input.typingListener = new MessageInput.TypingListener() {
            public void onStartTyping() {
            }

            public void onStopTyping() {
                stops[0]++;
            }
        };
        new a_2(input, 3).run();
        // Two runs but only one onStopTyping: with isTyping set once, the second run must not
        // report a stop again.
        new a_2(input, 3).run();
        assertEquals(1, stops[0]);


        i.f_2 drawable = new i.f_2(0xff000000);
        new a_2(drawable, 7).run();
        assertTrue(drawable.getAlpha() > 0);

        CircularProgressBar bar = new CircularProgressBar(context);
        bar.indeterminateMode = true;
        new a_2(bar, 9).run();
        assertEquals(CircularProgressBar.ProgressDirection.TO_LEFT, bar.progressDirectionIndeterminateMode);
        // Timing of the indeterminate cycle: at 1490 ms progress is already past 90, and 20 ms
        // later (1510 ms) the direction has flipped to TO_RIGHT, so the turn falls between those
        // two points.
        idle(1490);
        assertTrue(bar.progress > 90f);
        idle(20);
        assertEquals(CircularProgressBar.ProgressDirection.TO_RIGHT, bar.progressDirectionIndeterminateMode);

        VoicePlayerView player = new VoicePlayerView(context);
        new a_2(new me.jagar.chatvoiceplayerlibrary.f_2(player), 14).run();
        assertEquals(View.GONE, player.progressBar.getVisibility());
        SeekBar seekBar = new SeekBar(context);
        // With max 100000, the fixed position 65000 fits without clipping; 65000 ms is 65 s, shown
        // as minutes and zero-padded seconds, 1:05.
        seekBar.setMax(100000);
        TextView time = new TextView(context);
        new a_2(new X0.s_2(context, seekBar, new MediaPlayer() {
            public int getCurrentPosition() {
                return 65000;
            }
        }, time, player), 15).run();
        assertEquals(65000, seekBar.getProgress());
        assertEquals("1:05", time.getText().toString());

        PageIndicatorView indicator = new PageIndicatorView(context);
        new a_2(indicator, 16).run();
        assertTrue(indicator.manager.a.idle);
        assertEquals(0f, indicator.getAlpha(), 0.01f);

        MaterialRippleLayout ripple = new MaterialRippleLayout(context);
        View child = new View(context);
        ripple.addView(child);
        child.setPressed(true);
        new a_2(ripple, 18).run();
        assertFalse(child.isPressed());
        assertThrows(NullPointerException.class, () -> new a_2(new l1.t1_2(), 10).run());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialSpinner spinner = new MaterialSpinner(activity);
        spinner.setItems("a", "b");
        activity.setContentView(spinner);
        // Idling 100 ms lets the spinner be attached and laid out in the activity before the run
        // opens its popup.
        idle(100);
        new a_2(spinner, 6).run();
        assertTrue(spinner.getPopupWindow().isShowing());
    }

    @Test
    public void sdkBranchesAskGraphTrackSessionsAndShieldCrashes() throws Exception {
        Sdk.applicationContext = context;
        InstallEventTracker.started = true;
        new a_2("123", 4).run();
        // executed is a static list that grows across runs, so the request for this run is the
        // last entry.
        b2.s_2 request = b2.s_2.executed.get(b2.s_2.executed.size() - 1);
        assertEquals("123/app_indexing_session", request.path);
        assertEquals(5, new JSONArray(request.e.getString("extinfo")).length());
        assertFalse(InstallEventTracker.appIndexingEnabled.get());
        assertNull(InstallEventTracker.deviceSessionId);
        assertFalse(InstallEventTracker.started);

        // d works as a switch: with 1, the run at 1000 ms leaves a session starting at 1000; with
        // 0, the run at 2000 ms leaves e null.
        i2.d_2.d.set(1);
        new a_2(new i2.c_2(1000L, "Main"), 8).run();
        assertEquals(1000L, (long) i2.d_2.e.sessionStartTime);
        i2.d_2.d.set(0);
        new a_2(new i2.c_2(2000L, "Main"), 8).run();
        assertNull(i2.d_2.e);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        Button buy = new Button(activity);
        buy.setText("Buy");
        EditText password = new EditText(activity);
        // The input type is 0x01 | 0x80; masked with TYPE_MASK_VARIATION it gives 0x80, the
        // password variation that E4.b_2.n treats as sensitive. So only buy is expected in
        // attached, although password is clickable.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        password.setText("secret");
        password.setClickable(true);
        root.addView(buy);
        root.addView(password);
        activity.setContentView(root);
        new a_2(new m2.e_2(activity), 13).run();
        assertEquals(new HashSet<>(java.util.Arrays.asList(buy)), new HashSet<>(m2.f_2.attached));

        e2.h matcher = new e2.h();
        new a_2(matcher, 5).run();
        assertEquals(1, matcher.passes);
        // z1 throws, yet poll.run() must return normally, and the a_2 instance itself must end up
        // in CrashShield.disabledClasses.
        a_2 poll = new a_2(new y2.h() {
            public void z1() {
                throw new IllegalStateException();
            }
        }, 20);
        poll.run();
        assertTrue(CrashShield.disabledClasses.contains(poll));
    }

    @Test
    public void invalidationTrackerReadsInvalidatedTablesAndNotifiesObservers() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        y0.i_2 tracker = new y0.i_2(db);
        // The insert depends on the tracker's constructor having created this table. The observer
        // watches tables {1, 2}. Rows are (1,1), (2,0) and (3,1): table 2's row has 0 and table 3
        // is not watched, so only 1 reaches seen.
        db.execSQL("INSERT INTO room_table_modification_log VALUES (1, 1), (2, 0), (3, 1)");
        Set<Integer> seen = new HashSet<>();
        tracker.j.add(new AbstractMap.SimpleEntry<>(seen, new y0.h(new HashSet<>(java.util.Arrays.asList(1, 2)), seen::addAll)));
        tracker.f.set(true);
        new a_2(tracker, 19).run();
        assertEquals(new HashSet<>(java.util.Arrays.asList(1)), seen);
        // A second read on a new a_2 returns empty, so rows already reported are not reported
        // again.
        assertTrue(new a_2(tracker, 19).a().isEmpty());
    }

    /**
     * idleFor moves the paused main looper's clock ahead and runs the posts that fall due in that
     * span. The plain idle() used elsewhere does not move the clock.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
