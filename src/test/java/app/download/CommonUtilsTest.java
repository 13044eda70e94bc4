/*
 * Robolectric tests for CommonUtils helpers: duration text, okhttp protocol parsing, replacing
 * empty holders, FCM token fetching and sending a result into a coroutine channel. The token test
 * polls the main looper because the token arrives through a posted task. The channel test uses a
 * second thread, so the blocking send can finish only after that thread takes the first item.
 */
package app.download;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.messaging.FirebaseMessaging;
import content.SizedContent;
import content.SizedHolder;

import java.io.IOException;
import java.util.*;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.channels.*;
import okhttp3.Protocol;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

    @Test
    public void durationsProtocolsAndEmptyHolders() throws IOException {
        // 125.7 s drops its fraction to 125 s, which is 2 min 5 s, with the seconds padded to two
        // digits.
        assertEquals("2:05", CommonUtils.formatDuration(125.7f));
        for (Protocol protocol : Protocol.values()) {
            // Every okhttp Protocol must parse back from its own toString.
            assertSame(protocol, CommonUtils.parseProtocol(protocol.toString()));
        }
        // Upper-case "HTTP/1.1" is not one of okhttp's protocol names, so parsing must fail.
        assertThrows(IOException.class, () -> CommonUtils.parseProtocol("HTTP/1.1"));

        // An empty holder is expected to be replaced by the shared EMPTY instance. A non-empty
        // holder comes back unchanged.
        assertSame(SizedHolder.EMPTY, CommonUtils.resetIfEmpty(new SizedHolder(new SizedContent(new ArrayList<>()))));
        SizedHolder full = new SizedHolder(new SizedContent(List.of("x")));
        assertSame(full, CommonUtils.resetIfEmpty(full));
    }

    @Test
    public void fcmTokenComesFromTheTokenTaskOrIsEmptyWhenSetupThrows() throws InterruptedException {
        MutableLiveData<String> token = CommonUtils.fetchFcmToken();
        // Waits at most 200 × 10 ms = 2 s, idling the looper each round so the posted token result
        // reaches the live data.
        for (int i = 0; i < 200 && token.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(token.getValue().isEmpty());

        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        Executor worker = messaging.g;
        // With this field swapped for an executor that always rejects, setup throws, and the live
        // data is expected to hold "" immediately. The original is restored afterwards.
        messaging.g = command -> {
            throw new RejectedExecutionException();
        };
        assertEquals("", CommonUtils.fetchFcmToken().getValue());
        messaging.g = worker;
    }

    @Test
    public void handleResultSendsBlockingWhenTheBufferIsFull() throws Exception {
        // Capacity 1 with SUSPEND: "a" fills the buffer, so sending "b" has to wait for a receive.
        Channel<Object> channel = ChannelKt.Channel(1, BufferOverflow.SUSPEND, null);
        CommonUtils.handleResult(channel, "a");
        new Thread(() -> {
            try {
                Thread.sleep(100);
                receive(channel);
            } catch (InterruptedException ignored) {
            }
        }).start();
        CommonUtils.handleResult(channel, "b"); // the buffer is full: waits until "a" is taken
        assertFalse(channel.isEmpty());
        assertEquals("b", receive(channel));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object receive(Channel<Object> channel) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> channel.receive((Continuation) cont));
    }
}
