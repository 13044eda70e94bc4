package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.appx.core.R;
import com.appx.core.activity.FolderCourseChatRoomActivity;
import com.appx.core.activity.LiveClassActivity;

/**
 * The home screen's eight tiles; each opens its screen through NavigationClickListener.
 */
public class NavigationFragment extends Fragment {
    private static final int[] TILES = {R.id.tile_test_series, R.id.tile_pdf_notes, R.id.tile_live_class,
            R.id.tile_free_class, R.id.tile_subscription, R.id.tile_categories, R.id.tile_study_material,
            R.id.tile_courses};

    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_navigation, container, false);
        for (int i = 0; i < TILES.length; i++) {
            view.findViewById(TILES[i]).setOnClickListener(new NavigationClickListener(this, i));
        }
        // the live poll screens
        view.findViewById(R.id.tile_live_poll_class).setOnClickListener(v -> startActivity(new Intent(getActivity(), LiveClassActivity.class)));
        view.findViewById(R.id.tile_chat_room).setOnClickListener(v -> startActivity(new Intent(getActivity(), FolderCourseChatRoomActivity.class)));
        return view;
    }
}
