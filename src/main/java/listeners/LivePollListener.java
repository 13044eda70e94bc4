package listeners;

import java.util.HashMap;
import java.util.List;

/**
 * The live poll screens' callbacks: the poll view models answer through it, and the option
 * adapter reports taps.
 */
public interface LivePollListener {

    /** The poll node (its config and active poll) as it now stands. */
    void updatePoll(HashMap<String, Object> data, boolean startPoll);

    void submitVote(String optionIndex, String optionText);

    void showLeaderboard(List<Object> leaderBoardList);

    /** totalOptions and each option's vote count. */
    void updateVoteCounts(HashMap<String, Object> votes);

    /** The options this user voted for earlier in the current poll. */
    void setOptions(List<Long> options);
}
