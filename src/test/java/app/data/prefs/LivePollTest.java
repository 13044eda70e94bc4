/*
 * Robolectric tests for the poll screens of two activities, a live class and a chat room. Each
 * test drives the screen only by writing poll data to Firebase Realtime Database paths, then
 * advances the paused main looper. It then checks the controller or manager state, the views and
 * the votes written back. The helpers share one pattern: a database write or click is followed by
 * idling the looper so that listener callbacks and posted timer work run before the next
 * assertion.
 */
package app.data.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.R;
import com.appx.core.activity.FolderCourseChatRoomActivity;
import com.appx.core.activity.LiveClassActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import databinding.PollLayoutBinding;

@RunWith(RobolectricTestRunner.class)
public class LivePollTest {

    @Test
    public void liveClassPollShowsCountsDownVotesRefreshesAndHides() {
        // Seeds a running poll: private mode off, leaderboard on, created ten seconds ago with a
        // 60000 ms duration, so about 50 seconds should remain when the screen opens.
        DatabaseReference poll = ref("live_class_polls/k1");
        poll.setValue(map("poll_config", map("start_polling", "1", "enable_private_poll", false, "update_vote_duration", 0,
                        "enable_leaderboard", true),
                "active_poll_data", map("question", "Capital?", "options", Arrays.asList("Rome", "Paris"), "answer",
                        Arrays.asList("Paris"), "type", "single_correct", "created_at", System.currentTimeMillis() - 10000,
                        "poll_duration", 60000), "leaderboard", Arrays.asList(map("name", "Asha", "score", 3))));
        // The "key" extra k1 must match the node seeded above, or the activity would listen to an
        // empty poll.
        LiveClassActivity activity = Robolectric.buildActivity(LiveClassActivity.class, new Intent().putExtra("key", "k1")).setup().get();
        // Delivers the initial database snapshot to the controller before any view is checked.
        idle(0);
        LivePollController controller = activity.pollController;
        PollLayoutBinding binding = controller.getBinding();
        assertEquals(View.VISIBLE, binding.pollContainer.getVisibility());
        assertEquals("Capital?", binding.questionText.getText().toString());
        long created = (long) ((Map<?, ?>) read("live_class_polls/k1/active_poll_data")).get("created_at");
        // Worked bound: created_at is now minus 10000, so created + 60000 - now is about 50000 ms,
        // or 50 s. The lower bound allows one extra second for time spent and for rounding between
        // the two clock reads.
        assertTrue(seconds(binding) <= 50 && seconds(binding) >= (created + 60000 - System.currentTimeMillis()) / 1000 - 1);

        // On a single_correct poll the second click is expected to replace the first, so only
        // index 1 (Paris) stays selected.
        click(binding.optionsRecycler, 0);
        click(binding.optionsRecycler, 1);
        assertEquals(Arrays.asList(1L), controller.getSelectedOptions());
        // The vote sits under the poll's created_at and then under a key the test cannot know, so
        // the first child value is taken.
        Map<?, ?> vote = (Map<?, ?>) ((Map<?, ?>) read("live_class_poll_votes/k1/" + created)).values().iterator().next();
        assertEquals(map("options", Arrays.asList(1L), "option_text", Arrays.asList("Paris"), "answers", Arrays.asList("Paris"),
                "poll_type", "single_correct"), vote);
        // Simulates a second voter choosing option 0 (Rome).
        ref("live_class_poll_votes/k1/" + created + "/other").setValue(map("options", Arrays.asList(0)));
        // The clock advances five seconds before the counts are checked. Expected tallies are one
        // each: this client's Paris vote and the other voter's Rome vote.
        idle(5000);
        assertEquals(Arrays.asList(1L, 1L), controller.getOptionVotes());

        int before = seconds(binding);
        // Raising poll_duration from 60000 to 90000 ms should add exactly 30 seconds to the
        // displayed countdown.
        poll.child("active_poll_data/poll_duration").setValue(90000);
        idle(0);
        assertEquals(before + 30, seconds(binding));

        activity.findViewById(R.id.leaderboard_button).performClick();
        idle(0);
        // In the portrait layout the leaderboard dialog is expected at 90% of the screen width. In
        // landscape, below, it is expected at 70%.
        assertLeaderboard(activity.getResources().getDisplayMetrics().widthPixels * 0.9);
        controller.showLandscapePoll();
        activity.findViewById(R.id.leaderboard_toggle).performClick();
        idle(0);
        assertLeaderboard(activity.getResources().getDisplayMetrics().widthPixels * 0.7);

        poll.child("poll_config/enable_private_poll").setValue(true);
        idle(0);
        // Turning on private mode is expected to leave the controller without a handler.
        assertNull(controller.getHandler());
        poll.child("poll_config/enable_private_poll").setValue(false);
        idle(0);
        // Deleting active_poll_data should hide the poll, drop the handler and reset the remaining
        // time to zero.
        poll.child("active_poll_data").setValue(null);
        idle(0);
        assertEquals(View.GONE, binding.pollContainer.getVisibility());
        assertNull(controller.getHandler());
        assertEquals(0L, controller.getRemainingTime());

        // This poll lacks a question, answers and a duration. A "multi" type is still expected to
        // allow only one selection.
        poll.child("active_poll_data").setValue(map("options", Arrays.asList("A", "B"), "type", "multi", "created_at", 7));
        idle(0);
        click(binding.optionsRecycler, 1);
        assertEquals(Arrays.asList(1L), controller.getSelectedOptions());
        // Replacing the data with a single_correct poll must clear the multiple-choice flag left
        // by the previous poll.
        poll.child("active_poll_data").setValue(map("type", "single_correct", "created_at", 8));
        idle(0);
        assertFalse(controller.getMultipleChoice());
    }

    @Test
    public void chatRoomPollOpensByStatusAndAddsMultipleChoiceVotes() {
        // The chat-room schema uses camelCase keys. pollStatus "0" is set first so the test can
        // check that clicks do not vote while the poll is closed.
        ref("chat_room_polls/r1").setValue(map("pollStatus", "0", "pollConfig", map("enablePrivatePoll", false),
                "activePollData", map("question", "Pick", "options", Arrays.asList("A", "B", "C"), "type", "multiple_correct",
                        "createdAt", 5)));
        FolderCourseChatRoomActivity activity = Robolectric.buildActivity(FolderCourseChatRoomActivity.class,
                new Intent().putExtra("id", "r1")).setup().get();
        idle(0);
        LivePollManager manager = activity.pollManager;
        RecyclerView options = manager.getViews().optionsRecycler;
        assertEquals("Pick", manager.getViews().questionText.getText().toString());
        click(options, 0);
        // With the poll closed, the click must not create any vote node.
        assertNull(read("chat_room_poll_votes/r1"));

        // Setting pollStatus to "1" opens voting. From here the multiple_correct type is expected
        // to accumulate selections instead of replacing them.
        ref("chat_room_polls/r1/pollStatus").setValue("1");
        idle(0);
        click(options, 0);
        click(options, 2);
        assertEquals(Arrays.asList(0L, 2L), manager.getSelectedOptions());
        // The vote is keyed by the createdAt value 5, then by an unknown child key, so the first
        // child value is read.
        Map<?, ?> vote = (Map<?, ?>) ((Map<?, ?>) read("chat_room_poll_votes/r1/5")).values().iterator().next();
        assertEquals(Arrays.asList(0L, 2L), vote.get("options"));
        assertEquals(Arrays.asList("A", "C"), vote.get("optionText"));
        idle(5000);
        // After five seconds the tallies are expected as 1, 0, 1, one per selected option A and C.
        assertEquals(Arrays.asList(1L, 0L, 1L), manager.getOptionVotes());

        activity.findViewById(R.id.leaderboard_button).performClick();
        idle(0);
        assertLeaderboard(activity.getResources().getDisplayMetrics().widthPixels * 0.9);

        ref("chat_room_polls/r1/activePollData").setValue(null);
        idle(0);
        assertEquals(View.GONE, manager.getViews().pollContainer.getVisibility());
        assertNull(manager.getHandler());
    }

    /**
     * Checks the most recently shown dialog. The (int) cast truncates the width, for example 0.9 ×
     * 1001 = 900.9 is compared as 900. It also expects ten rows in the leaderboard list.
     */
    private static void assertLeaderboard(double width) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals((int) width, dialog.getWindow().getAttributes().width);
        RecyclerView rows = dialog.findViewById(R.id.leaderboard_recycler);
        assertEquals(10, rows.getAdapter().getItemCount());
    }

    /**
     * Parses the timer text "m:ss" into seconds, for example "1:20" gives 80. Text without a colon
     * or with non-digits throws.
     */
    private static int seconds(PollLayoutBinding binding) {
        String[] time = binding.timerView.getText().toString().split(":");
        return Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]);
    }

    /**
     * A RecyclerView under Robolectric has no child views until it is measured and laid out.
     * measure(0, 0) passes the UNSPECIFIED spec, and a 1000×1000 layout binds the first rows, so
     * the child index matches the adapter position. The idle afterwards lets the vote write and
     * its callbacks run.
     */
    private static void click(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(position).performClick();
        idle(0);
    }

    /**
     * idleFor moves the paused looper's clock forward and runs every task due within that span.
     * idle(0) runs only what is already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static DatabaseReference ref(String path) {
        return FirebaseDatabase.getInstance().getReference(path);
    }

    /**
     * The one-element array lets the anonymous listener hand its result out. The value stays null
     * if no data change is delivered during the idle, or if the read is cancelled.
     */
    private static Object read(String path) {
        Object[] value = new Object[1];
        ref(path).addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        idle(0);
        return value[0];
    }

    /**
     * Arguments alternate key, value. An odd count throws ArrayIndexOutOfBoundsException, a
     * non-String key throws ClassCastException, and a repeated key keeps its last value.
     */
    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
