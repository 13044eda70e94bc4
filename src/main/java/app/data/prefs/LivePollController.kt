/*
 * Runs the live-class poll UI for one key, using callbacks from FirebaseViewModel through
 * LivePollListener. Calls flow in this order: init subscribes, updatePoll applies config and
 * active poll data and asks for saved options when the poll's created_at changes, setOptions
 * builds the question and option lists, and updateVoteCounts fills in the results. Votes go out
 * through submitVote, and showLeaderboard fills a reused dialog. State is shared across these
 * calls: selectedOptions, whose first entry may be a sentinel; multipleChoice, which picks the
 * live adapter pair for both portrait and landscape; and the handler/pollRunnable pair that marks
 * a running refresh.
 */
package app.data.prefs

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.appx.core.adapter.LeaderBoardAdapter
import com.appx.core.adapter.PollOptionAdapter
import com.appx.core.model.LivePollOptionModel
import com.appx.core.viewmodel.FirebaseViewModel
import com.github.barteksc.pdfviewer.scroll.a_2
import databinding.LeaderBoardBinding
import databinding.PollLayoutBinding
import listeners.LivePollListener
import logging.ErrorLogger
import tasks.PollHideTask
import timers.PollCountDownTimer

class LivePollController(
    val activity: Activity,
    val key: String,
    val firebaseViewModel: FirebaseViewModel,
    val binding: PollLayoutBinding,
    val landscapeBinding: PollLayoutBinding?,
    val leaderboardBinding: LeaderBoardBinding,
    val questionView: TextView,
    val toggleView: ImageView?
) : LivePollListener {

    // First entry -1: voting open, -2: voting disabled
    var selectedOptions = ArrayList<Long>()
    /**
     * Copied from the active poll's "answer" list in setOptions, handed to each option model, and
     * sent with every vote; null when the poll has no answer list.
     */
    var answers: ArrayList<Any?>? = null
    /**
     * Raw "type" string of the current poll, sent with each vote.
     */
    var pollType = "single_correct"
    /**
     * True for any poll type other than single_correct; it decides which adapter pair
     * setupAdapters creates and which pair every later call touches.
     */
    var multipleChoice = false
    /**
     * Starts true, so scheduleRefresh does nothing until the config turns private polling off.
     */
    var privatePoll = true
    /**
     * Latest snapshot from updatePoll; setOptions reads it, so updatePoll must have run first.
     */
    lateinit var parentModel: HashMap<String, Any?>

    /**
     * setupAdapters only creates the pair that matches multipleChoice, so the other pair must not
     * be used before it has been built.
     */
    lateinit var singleOptionPollAdapter: PollOptionAdapter
    lateinit var multipleOptionsPollAdapter: PollOptionAdapter
    lateinit var landscapeSingleOptionPollAdapter: PollOptionAdapter
    lateinit var landscapeMultipleOptionsPollAdapter: PollOptionAdapter

    /**
     * Built once and reused for every leaderboard; a tap outside closes it.
     */
    val dialog = Dialog(activity, 2132083497).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(leaderboardBinding.rootView)
        setCanceledOnTouchOutside(true)
    }

    /**
     * Countdown bookkeeping: lastDuration remembers the previous poll_duration so that a longer
     * duration can be folded into the running countdown.
     */
    var remainingTime = 0L
    var offset = 0L
    var lastDuration = 0L
    var timer: PollCountDownTimer? = null

    /**
     * Both are rebuilt from scratch on each updateVoteCounts call and cleared when the poll ends.
     */
    var totalVotes = 0L
    var optionVotes = ArrayList<Long>()
    var pollCount = 0L
    /**
     * created_at of the poll whose options were last loaded; it starts at 0, so the first active
     * poll always triggers a fetch.
     */
    var pollCreatedAt = 0L

    /**
     * handler and pollRunnable are set together by scheduleRefresh and cleared together by
     * stopPolling; both being null means no refresh is running.
     */
    var handler: Handler? = null
    var pollRunnable: a_2? = null
    var updateVoteDuration = 5000L
    var leaderboardEnabled = false
    /**
     * Set by showLandscapePoll; it gates the landscape container, the toggle view and the
     * leaderboard width.
     */
    var resultsShown = false
    var hasActivePoll = false

    init {
        questionView.setOnClickListener(PollClickListener(this, 4))

        toggleView?.setOnClickListener(PollClickListener(this, 5))

        // multipleChoice is still false here, so this builds the single-choice pair before any
        // callback can arrive.
        setupAdapters()
        // Subscribes this controller; poll state comes back through updatePoll.
        firebaseViewModel.getLiveClassPoll(this, key)
    }

    /**
     * Null data is ignored. Config is applied before poll data, so privacy and voting state are
     * current when the timer and options are handled.
     */
    override fun updatePoll(data: HashMap<String, Any?>?, startpoll: Boolean) {
        data ?: return
        parentModel = data
        val pollData = parentModel["active_poll_data"] as HashMap<String, Any?>?
        val configData = parentModel["poll_config"] as HashMap<String, Any?>?

        configData?.let {
            // Parsed through toString, so both numbers and numeric strings are accepted; any other
            // text throws.
            if (it["count_poll"] != null) pollCount = it["count_poll"].toString().toLong()

            // When the flag is missing, both views are hidden but leaderboardEnabled keeps its
            // earlier value.
            when (it["enable_leaderboard"]) {
                null -> {
                    questionView.visibility = View.GONE
                    toggleView?.visibility = View.GONE
                }
                else -> {
                    leaderboardEnabled = it["enable_leaderboard"] as Boolean
                    questionView.visibility = if (leaderboardEnabled) View.VISIBLE else View.GONE
                    // The toggle is only updated once the landscape poll has been shown.
                    if (resultsShown) toggleView?.visibility = if (leaderboardEnabled) View.VISIBLE else View.GONE
                    if (!leaderboardEnabled) if (dialog.isShowing) dialog.dismiss()
                }
            }

            // Only runs while the selection is a sentinel, so a vote already cast is never
            // overwritten. Example: [-1] with start_polling "0" shows the toast and becomes [-2].
            if (!selectedOptions.isNullOrEmpty() && it["start_polling"] != null && (selectedOptions[0] == -1L || selectedOptions[0].toInt() == -2)) {
                // The value is compared as a string, ignoring case, so 1 and "1" both open voting.
                when ((it["start_polling"] ?: "0").toString().equals("1", true)) {
                    true -> { selectedOptions.let { list -> list.clear(); list.add(0, -1) } }
                    else -> { Toast.makeText(activity, "Poll Voting is disabled", Toast.LENGTH_SHORT).show(); selectedOptions.let { list -> list.clear(); list.add(0, -2) } }
                }
                when(multipleChoice) {
                    true -> { multipleOptionsPollAdapter.updateSelectedOptions(selectedOptions); landscapeMultipleOptionsPollAdapter.updateSelectedOptions(selectedOptions) }
                    else -> { singleOptionPollAdapter.updateSelectedOptions(selectedOptions); landscapeSingleOptionPollAdapter.updateSelectedOptions(selectedOptions) }
                }
            }

            // A private poll hides results and stops refreshing. A public poll refreshes only once
            // a real vote exists; a sentinel selection stops it instead.
            if (it["enable_private_poll"] != null) {
                privatePoll = it["enable_private_poll"] as Boolean
                if (privatePoll) { if (multipleChoice) { multipleOptionsPollAdapter.hideResults(); landscapeMultipleOptionsPollAdapter.hideResults() } else { singleOptionPollAdapter.hideResults(); landscapeSingleOptionPollAdapter.hideResults() }; stopPolling() }
                else if (!selectedOptions.isNullOrEmpty()) { if (selectedOptions[0] == -1L || selectedOptions[0].toInt() == -2) stopPolling() else scheduleRefresh()}
            }

            // The value must be a Long, or this cast throws.
            if (it["update_vote_duration"] != null) updateVoteDuration = it["update_vote_duration"] as Long
        }

        pollData?.let {
            hasActivePoll = true
            // The countdown is only recomputed when the caller asks to start the poll.
            if (startpoll) {
                val timeData = pollData["created_at"] as Long?
                val duration = (pollData["poll_duration"] as Long?)!!
                // Change in poll_duration since the last callback, and 0 on the first one.
                // Example: lastDuration 60000 and a new duration of 90000 give 30000.
                val diffDuration = if (lastDuration != 0L) duration - lastDuration else 0L
                lastDuration = duration
                ErrorLogger.log(timeData, duration, diffDuration, lastDuration)
                if (diffDuration > 0) {
                    // remainingTime becomes remainingTime + diff − (remainingTime − offset), which
                    // equals diff + offset. Example: remaining 20000, offset 0, diff 30000 gives
                    // 30000.
                    val previousDifference = remainingTime - offset
                    remainingTime += diffDuration - previousDifference
                    ErrorLogger.log(remainingTime, offset, previousDifference)
                    timer?.cancel()
                    timer = PollCountDownTimer(this, 2, remainingTime).also { timer = it; it.start() }
                } else if (duration > 0){
                    // Time left on a fresh poll. Example: created 1,000,000, duration 60,000, now
                    // 1,030,000, offset 0 gives 30,000 ms.
                    remainingTime = timeData!! + duration - System.currentTimeMillis() - offset
                    ErrorLogger.log(remainingTime, offset)
                    // Capped at the full duration, so a created_at later than the device clock
                    // cannot lengthen the countdown.
                    if (remainingTime > duration) remainingTime = duration
                    // Zero or negative means the poll has already run out, so no timer is started.
                    if (remainingTime > 0) {
                        timer?.cancel()
                        timer = PollCountDownTimer(this, 2, remainingTime).also { timer = it; it.start() }
                    }
                } else { offset = 0; lastDuration = 0; remainingTime = 0; binding.timerView.visibility = View.INVISIBLE; landscapeBinding?.timerView?.visibility = View.INVISIBLE }
            }

            // A new created_at means a different poll, so saved options are requested; setOptions
            // is where pollCreatedAt is then updated.
            if (pollCreatedAt != (pollData["created_at"] as Long)) {
                firebaseViewModel.getSavedPollOptions(this, key)
            }
        } ?: run {
            // No active poll: all vote, timer and refresh state is reset and both containers are
            // hidden.
            hasActivePoll = false
            selectedOptions = ArrayList()
            timer?.cancel()
            offset = 0
            lastDuration = 0
            remainingTime = 0
            optionVotes = ArrayList()
            totalVotes = 0
            stopPolling()
            landscapeBinding?.pollContainer?.visibility = View.GONE
            binding.pollContainer.visibility = View.GONE
        }
    }

    override fun submitVote(optionIndex: String, optionText: String) {
        val optionList = ArrayList<Long>()
        val optionTextList = ArrayList<String>()

        when(multipleChoice) {
            true -> {
                // Multiple choice drops any sentinel and appends the new index, but only this one
                // option is sent and given to the adapters.
                selectedOptions.removeAll { it < 0 }
                selectedOptions.add(optionIndex.toLong())
                optionList.add(optionIndex.toLong())
                optionTextList.add(optionText)
                multipleOptionsPollAdapter.selectedOptions = optionList
                multipleOptionsPollAdapter.notifyDataSetChanged()
                landscapeMultipleOptionsPollAdapter.selectedOptions = optionList
                landscapeMultipleOptionsPollAdapter.notifyDataSetChanged()
            }
            else -> {
                // Single choice replaces the whole selection with the new index.
                selectedOptions.clear()
                selectedOptions.add(0, optionIndex.toLong())
                optionList.add(0, optionIndex.toLong())
                optionTextList.add(0, optionText)
                // Writes index 0 of the adapter's own list, which must already hold an entry.
                singleOptionPollAdapter.selectedOptions[0] = optionIndex.toLong()
                singleOptionPollAdapter.notifyDataSetChanged()
                landscapeSingleOptionPollAdapter.selectedOptions[0] = optionIndex.toLong()
                landscapeSingleOptionPollAdapter.notifyDataSetChanged()
            }
        }

        firebaseViewModel.updateVotes(key, optionList, optionTextList, answers, pollType, pollCreatedAt)
        // Has no effect when the poll is private or a refresh is already running.
        scheduleRefresh()
        // Posts PollHideTask on the main looper after 2000 ms.
        Handler(Looper.getMainLooper()).postDelayed(PollHideTask(this, 27), 2 * 1000L)
    }

    override fun showLeaderboard(leaderBoardList: MutableList<Any?>) {
        leaderBoardList.toString()
        ErrorLogger.log()
        // Skipped while the activity is finishing, since showing a dialog on a closing window can
        // fail.
        if (!activity.isFinishing) {
            when(resultsShown) {
                // Width is 70% of the screen once resultsShown is set and 90% otherwise; on a 1080
                // px screen that is 756 or 972.
                true -> dialog.window!!.setLayout((activity.resources.displayMetrics.widthPixels * 0.7).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
                else -> dialog.window!!.setLayout((activity.resources.displayMetrics.widthPixels * 0.9).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
            }
            dialog.show()

            // Pad the leaderboard to ten rows
            leaderBoardList.let { if (it.size != 10) for (x in it.size until 10) it.add(null) }
            // The padding above changes the caller's list in place; a list of more than ten
            // entries is kept whole.
            val adapter = LeaderBoardAdapter(leaderBoardList, 3)
            // Two-column vertical grid.
            leaderboardBinding.leaderboardRecycler.layoutManager = GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false)
            leaderboardBinding.leaderboardRecycler.adapter = adapter
        }
    }

    override fun updateVoteCounts(votesData: HashMap<String, Any?>?) {
        votesData?.let {
            try {
                totalVotes = 0
                optionVotes = ArrayList()
                // Reads keys option_0 up to option_(totalOptions−1). Example: totalOptions 3 with
                // 4, 1 and 0 gives totalVotes 5 and optionVotes [4, 1, 0]. A missing key throws,
                // the exception is caught, and the adapters keep their previous counts.
                for (x in 0 until votesData["totalOptions"].toString().toInt()) {
                    totalVotes += votesData["option_$x"].toString().toLong()
                    optionVotes.add(votesData["option_$x"].toString().toLong())
                }
                when(multipleChoice) {
                    true -> { multipleOptionsPollAdapter.setVoteCounts(totalVotes, optionVotes); landscapeMultipleOptionsPollAdapter.setVoteCounts(totalVotes, optionVotes) }
                    else -> { singleOptionPollAdapter.setVoteCounts(totalVotes, optionVotes); landscapeSingleOptionPollAdapter.setVoteCounts(totalVotes, optionVotes) }
                }
            } catch (e: Exception) { e.stackTrace; ErrorLogger.log() }
        }
    }

    /**
     * A non-empty list, such as restored saved votes, replaces the selection and starts the
     * refresh.
     */
    override fun setOptions(options: List<Long>) {
        if (!options.isNullOrEmpty()) {
            selectedOptions = ArrayList(options)
            scheduleRefresh()
        }

        val data = try {
            // Without an active poll this returns before touching the layout.
            val pollData = parentModel["active_poll_data"] as HashMap<String, Any?>? ?: return
            ErrorLogger.log()
            pollCreatedAt = pollData["created_at"] as Long
            // multipleChoice is set before setupAdapters, so the matching adapter pair is created
            // fresh on every call.
            multipleChoice = pollData["type"] != null && pollData["type"] != "single_correct"
            setupAdapters()
            pollData
        } catch (e: Exception) { e.stackTrace; ErrorLogger.log(); return }

        binding.apply {
            try {
                pollContainer.visibility = View.VISIBLE
                if (resultsShown) landscapeBinding?.pollContainer?.visibility = View.VISIBLE
                // No stored vote means the sentinel -1, which marks voting as open.
                if (selectedOptions.isNullOrEmpty()) selectedOptions.add(-1)

                data["type"]?.let {
                    pollType = data["type"].toString()
                    // Any type other than single_correct is multiple choice (set before the
                    // adapters are built).
                    if (data["type"] != "single_correct") multipleChoice = true
                }

                // A rotation of 180 marks the expanded state; the arrow click listeners below
                // collapse it to 0.
                arrowView.rotation = 180F
                optionsRecycler.visibility = View.VISIBLE
                landscapeBinding?.arrowView?.rotation = 180F
                landscapeBinding?.optionsRecycler?.visibility = View.VISIBLE

                data["question"]?.let {
                    questionText.text = data["question"].toString()
                    landscapeBinding?.questionText?.text = data["question"].toString()
                }

                data["options"]?.let {
                    // Copied into a new list, or null when the poll has no answers.
                    answers = (data["answer"] as List<Any?>?)?.let { list -> ArrayList(list) }
                    val optionList = ArrayList<LivePollOptionModel>()
                    val optionsArray = data["options"] as List<Any?>

                    for (x in optionsArray.indices) optionList.add(LivePollOptionModel(optionsArray[x], answers))
                    if (!optionList.isNullOrEmpty()) {
                        if (multipleChoice) multipleOptionsPollAdapter.setOptions(optionList, selectedOptions) else singleOptionPollAdapter.setOptions(optionList, selectedOptions)

                        landscapeBinding?.apply {
                            // The landscape grid gets one column per option, replacing the four
                            // columns set by setupAdapters.
                            optionsRecycler.layoutManager = GridLayoutManager(activity, optionList.size)
                            if (multipleChoice) landscapeMultipleOptionsPollAdapter.setOptions(optionList, selectedOptions) else landscapeSingleOptionPollAdapter.setOptions(optionList, selectedOptions)
                        }
                    }
                }

                // Collapses the options in both orientations; the next setOptions call expands
                // them again.
                arrowView.setOnClickListener {
                    optionsRecycler.visibility = View.GONE
                    landscapeBinding?.optionsRecycler?.visibility = View.GONE
                    arrowView.rotation = 0F
                    landscapeBinding?.arrowView?.rotation = 0F
                }

                questionText.setOnClickListener {
                    arrowView.performClick()
                }

                // Mirrors the portrait arrow, so collapsing in either orientation collapses both.
                landscapeBinding?.arrowView?.setOnClickListener {
                    landscapeBinding.optionsRecycler.visibility = View.GONE
                    binding.optionsRecycler.visibility = View.GONE
                    landscapeBinding.arrowView.rotation = 0F
                    binding.arrowView.rotation = 0F
                }

                landscapeBinding?.questionText?.setOnClickListener {
                    landscapeBinding.arrowView.performClick()
                }

            } catch (e: Exception) { e.stackTrace; ErrorLogger.log() }
        }
    }

    /**
     * Starts only for a public poll that has no refresh running, and runs the new a_2 at once on
     * the calling thread.
     */
    fun scheduleRefresh() {
        if (!privatePoll && handler == null && pollRunnable == null) {
            handler = Handler(Looper.getMainLooper())
            pollRunnable = a_2(this, 12)
            pollRunnable?.run()
        }
    }

    /**
     * Must be called after multipleChoice is set; each call replaces the portrait and landscape
     * adapters of the current type.
     */
    fun setupAdapters() {
        binding.optionsRecycler.layoutManager = LinearLayoutManager(activity)
        if (multipleChoice) { multipleOptionsPollAdapter = PollOptionAdapter(this, false, false); binding.optionsRecycler.adapter = multipleOptionsPollAdapter }
        else { singleOptionPollAdapter = PollOptionAdapter(this, true, false); binding.optionsRecycler.adapter = singleOptionPollAdapter }

        landscapeBinding?.optionsRecycler?.layoutManager = GridLayoutManager(activity, 4)
        if (multipleChoice) landscapeMultipleOptionsPollAdapter = PollOptionAdapter(this, false, true) else landscapeSingleOptionPollAdapter = PollOptionAdapter(this, true, true)
        landscapeBinding?.optionsRecycler?.adapter = if (multipleChoice) landscapeMultipleOptionsPollAdapter else landscapeSingleOptionPollAdapter
    }

    /**
     * Marks the landscape view as shown; the container appears only while a poll is active.
     */
    fun showLandscapePoll() {
        resultsShown = true
        landscapeBinding?.pollContainer?.visibility = if (hasActivePoll) View.VISIBLE else View.GONE
        toggleView?.visibility = if (leaderboardEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Removes pending callbacks and clears both fields, so a later scheduleRefresh can start
     * again.
     */
    fun stopPolling() { handler?.let { if (pollRunnable != null) { it.removeCallbacks(pollRunnable!!); handler?.removeCallbacksAndMessages(null) } }; handler = null; pollRunnable = null }

}
