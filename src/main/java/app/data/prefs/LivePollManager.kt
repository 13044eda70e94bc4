/*
 * Drives a live poll panel in a chat room: it takes poll data, saved selections, vote counts and
 * leaderboards from the view model and renders them into the poll layout and a leaderboard dialog.
 * updatePoll stores the data and asks the view model for saved options for pollId, and the answer
 * comes back through setOptions. setOptions builds a single- or multiple-choice adapter, fills in
 * the question and options, then applyPollConfig decides whether results are hidden and whether
 * periodic vote refreshing runs. submitVote records a choice locally, sends it and tries to start
 * refreshing. The lateinit adapters, selectedOptions, multipleChoice and the handler/runnable pair
 * are shared across these calls, so setupPollAdapter must run before any adapter is touched.
 */
package app.data.prefs

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.appx.core.adapter.LeaderBoardAdapter
import com.appx.core.adapter.PollOptionAdapter
import com.appx.core.model.LivePollOptionModel
import com.appx.core.utils.StringUtils
import com.appx.core.viewmodel.FolderCourseChatRoomViewModel
import databinding.PollLayoutBinding
import databinding.LeaderBoardBinding
import logging.ErrorLogger
import listeners.LivePollListener

class LivePollManager(
    val activity: Activity,
    val views: PollLayoutBinding,
    val leaderBoardViews: LeaderBoardBinding,
    val chatRoomViewModel: FolderCourseChatRoomViewModel,
    id: String
) : LivePollListener {
    /**
     * Only one of these two adapters is created per setupPollAdapter call, the one matching
     * multipleChoice; touching the other before it is initialized throws.
     */
    lateinit var singleOptionPollAdapter: PollOptionAdapter
    lateinit var multipleOptionsPollAdapter: PollOptionAdapter
    var totalVotes = 0L
    /**
     * Per-option counts indexed by option position, rebuilt from scratch on every updateVoteCounts
     * call.
     */
    var optionVotes: ArrayList<Long> = ArrayList()
    var multipleChoice = false
    /**
     * When handler and pollRunnable are both null, no refresh loop is running; startUpdates checks
     * both so it never starts a second loop.
     */
    var pollRunnable: Runnable? = null
    var handler: Handler? = null
    /**
     * Starts true, so no refresh loop can begin until applyPollConfig reads enablePrivatePoll as
     * false.
     */
    var privatePollEnabled = true
    var pollStatus: String = ""
    var pollId: String = id
    var correctAnswers: ArrayList<Any>? = null
    var pollType = "single_correct"
    var pollConfig: HashMap<String, Any>? = null
    /**
     * Delay in milliseconds between vote fetches; the runnable reads this field on each
     * reschedule, so a value from the config takes effect from the next cycle.
     */
    var updateVoteDuration: Long = 5000
    /**
     * Index 0 holds -1 or -2 when the user has no real vote; applyPollConfig picks -1 when
     * pollStatus is "1" and -2 otherwise.
     */
    var selectedOptions: ArrayList<Long> = arrayListOf()
    var pollData: HashMap<String, Any>? = null
    val leaderBoardDialog = Dialog(activity, 2132083497).apply { setContentView(leaderBoardViews.rootView) }


    /**
     * Copies this manager's pollStatus into the config before requesting saved options, so
     * applyPollConfig later reads that value.
     */
    override fun updatePoll(data: HashMap<String, Any>?, showDialog: Boolean) {
        pollData = data
        if (pollData != null) {
            pollConfig = pollData!!["pollConfig"] as HashMap<String, Any>?
            pollConfig!!["pollStatus"] = pollStatus

            chatRoomViewModel.getSavedPollOptions(this, pollId)
        }
    }

    /**
     * In multiple choice the sentinels are dropped and the index appended, e.g. [-1] plus "2"
     * gives [2]; single choice replaces the list. Only the newly chosen option is sent in either
     * case.
     */
    override fun submitVote(optionIndex: String, optionText: String) {
        val optionPosition = ArrayList<Long>()
        val publicOptionPosition = ArrayList<String>()

        if (multipleChoice) {
            selectedOptions.removeAll { it < 0 }
            selectedOptions.add(optionIndex.toLong())

            optionPosition.add(optionIndex.toLong())
            publicOptionPosition.add(optionText)
            multipleOptionsPollAdapter.selectedOptions = optionPosition
            multipleOptionsPollAdapter.notifyDataSetChanged()
        } else {
            selectedOptions.clear()
            selectedOptions.add(0, optionIndex.toLong())

            optionPosition.add(0, optionIndex.toLong())
            publicOptionPosition.add(0, optionText)
            singleOptionPollAdapter.selectedOptions[0] = optionIndex.toLong()
            singleOptionPollAdapter.notifyDataSetChanged()
        }
        // The correct answers and poll type come from the last setOptions call.
        chatRoomViewModel.updateVotes(pollId, optionPosition, publicOptionPosition, correctAnswers, pollType)

        // Has no effect while the poll is private or a loop already runs.
        startUpdates()
    }

    /**
     * Does nothing once the activity is finishing; the dialog width is 90% of the screen, e.g.
     * 1080 px gives 972.
     */
    override fun showLeaderboard(leaderBoardList: MutableList<Any?>) {
        if (!activity.isFinishing) {
            leaderBoardDialog.apply {
                window!!.setLayout((activity.resources.displayMetrics.widthPixels * 0.90).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
                show()
                // pad the leaderboard to ten rows
                if (leaderBoardList.size != 10) {
                    // The caller's list is changed in place: 7 entries gain 3 nulls, while lists
                    // of 10 or more are left unchanged.
                    for (i in leaderBoardList.size until 10) {
                        leaderBoardList.add(null)
                    }
                }
                val leaderBoardAdapter = LeaderBoardAdapter(leaderBoardList, 3)
                // Two columns, so ten rows of data fill five grid rows.
                leaderBoardViews.leaderboardRecycler.layoutManager = GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false)
                leaderBoardViews.leaderboardRecycler.adapter = leaderBoardAdapter

            }
        }
    }

    /**
     * Expects totalOptions plus option0 through option(N-1), parsed via toString; e.g. 3 options
     * with 4, 1 and 0 votes give totalVotes 5 and [4, 1, 0]. A missing or non-numeric key throws
     * and is caught, leaving totals partly rebuilt.
     */
    override fun updateVoteCounts(options: HashMap<String, Any>?) {
        if (options != null) {
            try {
                totalVotes = 0
                optionVotes = ArrayList()

                for (i in 0 until options["totalOptions"].toString().toInt()) {
                    val option: Long = options["option$i"].toString().toLong()
                    totalVotes += option
                    optionVotes.add(option)
                }

                if (multipleChoice) {
                    multipleOptionsPollAdapter.setVoteCounts(totalVotes, optionVotes)
                } else {
                    singleOptionPollAdapter.setVoteCounts(totalVotes, optionVotes)
                }
            } catch (e: Exception) {
                e.stackTrace
                ErrorLogger.log()
            }
        }
    }

    /**
     * Saved selections replace selectedOptions only when non-empty; the UI is then rebuilt only if
     * activePollData is present.
     */
    override fun setOptions(options: List<Long>) {
        if (!StringUtils.isEmptyList(options)) {
            selectedOptions = ArrayList(options)

            startUpdates()
        }
        try {
            // Needs updatePoll to have stored data first; a null pollData throws and is caught
            // below.
            val activePollData = pollData!!["activePollData"] as HashMap<String, Any>?

            if (activePollData == null) {
                return
            }
            ErrorLogger.log()
            val pollTime = activePollData["createdAt"] as Long


            // Any type other than single_correct counts as multiple choice, and a missing type
            // means single choice.
            multipleChoice = activePollData["type"] != null && activePollData["type"] != "single_correct"
            // Must run before the adapters are used below.
            setupPollAdapter()
            (views.pollContainer as LinearLayout).visibility = View.VISIBLE
            // An empty selection becomes [-1], the no-vote sentinel.
            if (StringUtils.isEmptyList(selectedOptions)) {
                selectedOptions.add(-1L)
            }

            if (activePollData["type"] != null) {
                pollType = activePollData["type"].toString()
                if (activePollData["type"] != "single_correct") {
                    multipleChoice = true
                }
            }

            (views.arrowView as ImageView).rotation = 180f
            (views.optionsRecycler as RecyclerView).visibility = View.VISIBLE

            if (activePollData["question"] != null) {
                (views.questionText as TextView).text = activePollData["question"].toString()
            }

            if (activePollData["options"] != null) {
                // Every option model receives the same answer list, or null when no answer is
                // given.
                correctAnswers = if (activePollData["answer"] != null) {
                    ArrayList(activePollData["answer"] as List<Any>)
                } else {
                    null
                }

                val newList = activePollData["options"] as List<Any>
                val pollOptionsList = ArrayList<LivePollOptionModel>()
                for (i in newList.indices) {
                    pollOptionsList.add(LivePollOptionModel(newList[i], correctAnswers))
                }

                if (!StringUtils.isEmptyList(pollOptionsList)) {
                    if (multipleChoice) {
                        multipleOptionsPollAdapter.setOptions(pollOptionsList, selectedOptions)
                    } else {
                        singleOptionPollAdapter.setOptions(pollOptionsList, selectedOptions)
                    }
                }
            }

            // Runs after the adapter has its options, so a rewritten sentinel reaches it through
            // updateSelectedOptions.
            applyPollConfig()

            (views.arrowView as ImageView).setOnClickListener {
                (views.pollContainer as LinearLayout).visibility = View.GONE
            }
            (views.questionText as TextView).setOnClickListener {
                (views.pollContainer as LinearLayout).visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.stackTrace
            ErrorLogger.log()
        }
    }

    // refreshes the vote counts periodically while the poll is not private
    fun startUpdates() {
        // Refreshing runs only for non-private polls and only when no loop exists.
        if (!privatePollEnabled && handler == null && pollRunnable == null) {
            handler = Handler(Looper.getMainLooper())
            // Each run fetches votes and then reschedules itself; in multiple choice with an empty
            // selection it skips the fetch but still reschedules.
            pollRunnable = Runnable {
                if (multipleChoice) {
                    if (!StringUtils.isEmptyList(selectedOptions)) {
                        chatRoomViewModel.getVotes(pollId, false)
                    }
                } else {
                    chatRoomViewModel.getVotes(pollId, false)
                }
                handler?.postDelayed(pollRunnable!!, updateVoteDuration)
            }

            // The first fetch happens immediately on the calling thread.
            pollRunnable!!.run()
        }
    }

    /**
     * Replaces the RecyclerView adapter on every call; the boolean argument is true for single
     * choice.
     */
    fun setupPollAdapter() {
        (views.optionsRecycler as RecyclerView).layoutManager = LinearLayoutManager(activity)

        (views.optionsRecycler as RecyclerView).apply {
            if (multipleChoice) {
                multipleOptionsPollAdapter = PollOptionAdapter(this@LivePollManager, false)
                adapter = multipleOptionsPollAdapter
            } else {
                singleOptionPollAdapter = PollOptionAdapter(this@LivePollManager, true)
                adapter = singleOptionPollAdapter
            }
        }
    }

    fun applyPollConfig() {
        pollConfig ?: return

        if (!StringUtils.isEmptyList(selectedOptions)) {
            // Sentinels are rewritten only while the user has no real vote, e.g. status "0" with
            // [-1] becomes [-2]; the "1" check ignores case.
            if (pollConfig!!["pollStatus"] != null && (selectedOptions[0].toString().toLong() == -1L || selectedOptions[0].toString().toLong() == -2L)) {
                if (pollConfig!!["pollStatus"].toString().contentEquals("1", true)) {
                    selectedOptions.clear()
                    selectedOptions.add(0, -1L)
                } else {
                    selectedOptions.clear()
                    selectedOptions.add(0, -2L)
                }

                if (multipleChoice) {
                    multipleOptionsPollAdapter.updateSelectedOptions(selectedOptions)
                } else {
                    singleOptionPollAdapter.updateSelectedOptions(selectedOptions)
                }
            }
        }

        if (pollConfig!!["enablePrivatePoll"] != null) {
            // The cast throws if the value is not a Boolean.
            privatePollEnabled = pollConfig!!["enablePrivatePoll"] as Boolean
            // A private poll hides results and stops refreshing.
            if (privatePollEnabled) {
                if (multipleChoice) {
                    multipleOptionsPollAdapter.hideResults()
                } else {
                    singleOptionPollAdapter.hideResults()
                }
                stopUpdates()
            } else {
                if (!StringUtils.isEmptyList(selectedOptions)) {
                    // A public poll refreshes only once a real vote exists at index 0.
                    if (selectedOptions[0].toString().toLong() == -1L || selectedOptions[0].toString().toLong() == -2L) {
                        stopUpdates()
                    } else {
                        startUpdates()
                    }
                }
            }
        }

        if (pollConfig!!["updateVoteDuration"] != null) {
            updateVoteDuration = pollConfig!!["updateVoteDuration"] as Long
        }
    }

    /**
     * Clearing both fields lets a later startUpdates create a fresh loop.
     */
    fun stopUpdates() {
        if (handler != null && pollRunnable != null) {
            handler?.removeCallbacks(pollRunnable!!)
            handler?.removeCallbacksAndMessages(null)
        }
        handler = null
        pollRunnable = null
    }
}
