/*
 * Static helpers for the download code that turn raw inputs into ready values: an empty holder
 * becomes the shared empty one, seconds become a clock string, a protocol name becomes an OkHttp
 * Protocol, and a Firebase messaging token arrives through LiveData. appContext is the only static
 * state, and none of these helpers reads it. Subclasses must supply three abstract callbacks, for
 * failures, for settings and for filtering a list against text.
 */
package app.download;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal;
import com.google.firebase.messaging.FirebaseMessaging;

import content.SizedContent;
import content.SizedHolder;

import java.io.IOException;
import java.util.List;

import kotlinx.coroutines.channels.ChannelsKt;
import kotlinx.coroutines.channels.SendChannel;

import listeners.CompleteListener;

import okhttp3.Protocol;

public abstract class CommonUtils {

	/**
	 * Static and mutable, so one value is shared by the whole process; nothing in this class
	 * assigns it.
	 */
	public static Context appContext;

	public static SizedHolder resetIfEmpty(SizedHolder this_resetIfEmpty) {
		SizedContent builder = this_resetIfEmpty.content;
		builder.computeSize();
		// computeSize runs first because size is only read after it, so the holder's content is
		// updated as a side effect; a size of zero or less returns the shared EMPTY holder instead
		// of the argument.
		return builder.size <= 0 ? SizedHolder.EMPTY : this_resetIfEmpty;
	}

	public static final String formatDuration(float sec) {
		// Minutes are not capped at 60: 125.7 gives 2 and 5, so "2:05", and 3700 gives "61:40".
		return String.format("%d:%02d", (int) (sec / 60), (int) (sec % 60));
	}

	public static Protocol parseProtocol(final String protocol) throws IOException{

		Protocol protocol2;

		// The match is exact and case-sensitive, so "HTTP/1.1" falls through to the IOException,
		// and a null argument fails on equals before any branch.
		if(protocol.equals("http/1.0")) protocol2 = Protocol.HTTP_1_0;

		else if (protocol.equals("http/1.1")) protocol2 =  Protocol.HTTP_1_1;

		else if (protocol.equals("h2_prior_knowledge")) protocol2 = Protocol.H2_PRIOR_KNOWLEDGE;

		else if (protocol.equals("h2")) protocol2 = Protocol.HTTP_2;

		else if (protocol.equals("spdy/3.1")) protocol2 =  Protocol.SPDY_3;

		else if (protocol.equals("quic")) protocol2 =  Protocol.QUIC;

		else throw new IOException("Unexpected protocol: " + protocol);

		return protocol2;
	}

	public abstract void onFailure(Throwable exception);

	public abstract void apply(final SettingsHost settingsHost);

	/**
	 * The LiveData is returned at once and stays empty until the listener built around it receives
	 * the task's completion.
	 */
	public static MutableLiveData fetchFcmToken() {
		final MutableLiveData<String> fcmToken = new MutableLiveData<>();

		try {
			FirebaseMessaging messaging = FirebaseMessaging.getInstance();
			FirebaseInstanceIdInternal iid = messaging.iid;
			Task task;
			if (iid != null) {
				task = iid.getTokenTask();
			} else {
				// no instance id available: fetch the token on the messaging executor
				TaskCompletionSource source = new TaskCompletionSource<>();
				messaging.g.execute(new com.google.firebase.messaging.f_2(1, messaging, source));
				task = source.getTask();
			}
			task.addOnCompleteListener(new CompleteListener(fcmToken, 1));
		} catch (Exception e) {
			// Any exception while starting the fetch sets an empty string right away, on the
			// calling thread, which LiveData.setValue requires to be the main thread.
			fcmToken.setValue("");
		}

		return fcmToken;
	}

	/**
	 * Only a failed trySend reaches the blocking path. The outcome of either branch is
	 * discarded.
	 */
	public static final void handleResult(SendChannel $this$handleResult, Object value) {
		// trySend first; when it fails, a blocking send (the channel's own trySendBlocking)
		ChannelsKt.trySendBlocking($this$handleResult, value);
	}

	public abstract List filter(String text, List list);
}
