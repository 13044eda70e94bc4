/*
 * Inflates leader_board.xml and keeps its root and its leaderboard list, for the poll leaderboard
 * dialog to show.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.appx.core.R;

/**
 * View binding of layout/leader_board.xml, the content of the poll leaderboard dialog.
 */
public final class LeaderBoardBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView leaderboardRecycler;

    private LeaderBoardBinding(View root) {
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        rootView = (LinearLayout) root;
        leaderboardRecycler = root.findViewById(R.id.leaderboard_recycler);
    }

    public static LeaderBoardBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout_ attributes are not applied here; the
        // dialog that shows the view supplies its own layout.
        return new LeaderBoardBinding(inflater.inflate(R.layout.leader_board, null, false));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
