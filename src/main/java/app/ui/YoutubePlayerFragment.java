package app.ui;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.appx.core.R;
import com.appx.core.viewmodel.YoutubeViewModel;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;

import app.data.prefs.AppSettings;
import app.network.RetrofitClient;

/**
 * Plays one YouTube video (argument video_id) in the embedded player, and checks the settings' YouTube API
 * keys in turn until one is accepted.
 */
public class YoutubePlayerFragment extends Fragment {
    public static final String VIDEO_ID = "video_id";
    /** ResponseHandler's int constructor with this type builds the player parameters. */
    public static final int PLAYER_VARS = 9;

    public String apiKey;
    public YoutubeViewModel viewModel;
    private List<String> apiKeys;
    private int keyIndex;
    private String videoId;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_youtube_player, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(YoutubeViewModel.class);
        videoId = requireArguments().getString(VIDEO_ID);
        WebView player = view.findViewById(R.id.player_web_view);
        player.getSettings().setJavaScriptEnabled(true);
        player.loadUrl(embedUrl(videoId));
        apiKeys = AppSettings.getYoutubeApiKeys();
        keyIndex = 0;
        checkApiKey();
    }

    /** The embedded player's address for the video, with the player parameters. */
    public static String embedUrl(String videoId) {
        JSONObject vars = (JSONObject) new ResponseHandler(PLAYER_VARS).target;
        Uri.Builder url = Uri.parse("https://www.youtube.com/embed/" + videoId).buildUpon();
        for (Iterator<String> names = vars.keys(); names.hasNext(); ) {
            String name = names.next();
            url.appendQueryParameter(name, vars.optString(name));
        }
        return url.build().toString();
    }

    private void checkApiKey() {
        if (keyIndex < apiKeys.size()) {
            apiKey = apiKeys.get(keyIndex);
            RetrofitClient.getInstance().getApi().checkYoutubeKey(videoId, apiKey).enqueue(new ResponseHandler(this, 2));
        }
    }

    /** Goes on to the next key, if there is one. */
    public void switchApiKey() {
        keyIndex++;
        checkApiKey();
    }
}
