/*
 * Runs one of twenty-one cases, codes 0 to 19 plus a fallback, on the target b after casting it to
 * the type that case expects. Most cases are single UI actions such as hiding a scroll handle,
 * resetting a pager, expanding a spinner or advancing a progress animation. Codes 11 and 12 repost
 * this same runnable to their handler, so vote polling repeats. Code 19 calls b(), which calls a()
 * to read invalidated table ids inside a transaction and then hands a non-empty result to every
 * registered observer. Codes 4, 5, 8, 13 and the fallback check CrashShield.disabledClasses first
 * and report failures to CrashShield.handleThrowable.
 */
package com.github.barteksc.pdfviewer.scroll

import android.app.Activity
import android.database.sqlite.SQLiteException
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import b2.s_2

import com.balysv.materialripple.MaterialRippleLayout
import com.facebook.internal.O_2
import com.facebook.internal.d_2
import com.facebook.internal.e0_2
import com.jaredrummler.materialspinner.MaterialSpinner
import com.mikhaellopez.circularprogressbar.CircularProgressBar
import com.rd.PageIndicatorView
import com.smarteist.autoimageslider.SliderPager
import com.smarteist.autoimageslider.SliderView
import com.stfalcon.chatkit.messages.MessageInput

import es.voghdev.pdfviewpager.library.util.VerticalViewPager

import i2.o_2
import i2.p_2

import java.lang.ref.Reference
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

import app.data.prefs.LivePollController
import app.data.prefs.LivePollManager

import me.jagar.chatvoiceplayerlibrary.VoicePlayerView

import runtime.InstallEventTracker
import safety.CrashShield
import sdk.Sdk

import org.json.JSONArray

import y0.h
import y0.i_2

/**
 * A Runnable whose action is chosen by a. b is the target, and each branch casts it to the type
 * that branch needs, so a mismatched pair fails with ClassCastException. In the branches wrapped
 * in try, that failure is passed to CrashShield instead.
 */
class a_2(
    @JvmField val b: Any,
    @JvmField val a: Int
) : Runnable {

    // Refreshes the invalidated tables under the read lock and notifies the observers.
    private fun b() {
        // The cast comes before the lock is taken, so a wrong target fails without leaving the
        // lock held.
        val tracker = b as i_2
        val lock = tracker.a.h.readLock()
        // The lock is taken outside the try, so the finally block only unlocks a lock that was
        // acquired. Every early return below still passes through that finally.
        lock.lock()
        val set: Set<Int> = try {
            if (!tracker.a()) {
                return
            }
            // The pending flag is cleared atomically. If two runs race, only the one that flips it
            // from true to false goes on, and a run that finds it false does nothing.
            if (!tracker.f.compareAndSet(true, false)) {
                return
            }
            if (tracker.a.h().m0().i()) {
                return
            }
            val db = tracker.a.h().m0()
            // The ids are read between c() and e(). r() is reached only if a() returns normally,
            // and e() runs in finally whether or not a() throws.
            db.c()
            try {
                val ids = a()
                db.r()
                ids
            } finally {
                db.e()
            }
        } catch (e: IllegalStateException) {
            // An IllegalStateException or SQLiteException from the read counts as no changes, so
            // observers are not notified on that run. This includes the IllegalStateException that
            // checkNotNull in a() throws when h is null.
            emptySet()
        } catch (e: SQLiteException) {
            emptySet()
        } finally {
            lock.unlock()
        }
        // Observers are notified only after the lock has been released, and only when at least one
        // id was read.
        if (set.isNotEmpty()) {
            // The loop holds the monitor of tracker.j, so other code that synchronizes on it
            // cannot run during the iteration. Each entry's value is cast to h and receives the
            // full id set.
            synchronized(tracker.j) {
                for (entry in tracker.j) {
                    ((entry as Map.Entry<*, *>).value as h).a(set)
                }
            }
        }
    }

    // Reads the ids of the tables marked as invalidated.
    fun a(): Set<Int> {
        val tracker = b as i_2
        val set = buildSet<Int> {
            // Column 0 of each row is taken as the id. use closes the cursor even if reading
            // throws. Repeated ids collapse into one because the result is a set.
            tracker.a.m(androidx.sqlite.db.SimpleSQLiteQuery("SELECT * FROM room_table_modification_log WHERE invalidated = 1;"), null).use { cursor ->
                while (cursor.moveToNext()) {
                    add(cursor.getInt(0))
                }
            }
        }
        // c() on h runs only when at least one id was read. For an empty result the statement is
        // left alone and the empty set is returned.
        if (set.isNotEmpty()) {
            checkNotNull(tracker.h)
            val statement = tracker.h
            requireNotNull(statement)
            statement.c()
        }
        return set
    }

    override fun run() {
        when (a) {
            0 -> {
                val data = b as DefaultScrollHandle
                data.hide()
            }
            1 -> {
                val data = b as SliderPager
                //update pager to default state
                data.setScrollState(0)
                // populate() runs after the scroll state is reset to 0, the same order as code 17.
                data.populate()
            }
            2 -> {
                val data = b as SliderView
                data.startAutoCycle()
            }
            3 -> {
                val data = b as MessageInput
                // The branch acts only while typing is flagged, so a second run after the flag is
                // cleared calls no listener. A null listener is skipped.
                if (data.isTyping) {
                    data.isTyping = false
                    data.typingListener?.onStopTyping()
                }
            }
            4 -> {
                // This branch is skipped entirely once this instance is disabled by CrashShield. Any
                // throwable below is passed to CrashShield.handleThrowable(this, th).
                if (!CrashShield.disabledClasses.contains(this)) {
                    try {
                        val data = b as String
                        // The path is the string target followed by a fixed suffix. For a target
                        // of "123" it becomes "123/app_indexing_session".
                        val graphPath = data + "/app_indexing_session"
                        var viewIndexer: e2.l_2? = null
                        val request = s_2.l(null, graphPath, null, null)
                        // The request's own bundle is used when it has one, otherwise a fresh
                        // Bundle. The bundle is stored back into the request before d() is called.
                        val parameters: Bundle = request.e ?: Bundle()
                        O_2.f()
                        val setting = d_2.b(Sdk.applicationContext)

                        // Transform data to JSON Array
                        val extInfo = JSONArray()
                        // extinfo is a five-element array in fixed order: the device model,
                        // setting.a() or an empty string, the literal "0", "1" or "0" from
                        // i2.e_2.c(), and the locale as language_country, for example en_US.
                        extInfo.put(Build.MODEL ?: "")
                        if (setting != null && setting.a() != null) {
                            extInfo.put(setting.a())
                        } else {
                            extInfo.put("")
                        }
                        extInfo.put("0")
                        extInfo.put(if (i2.e_2.c()) "1" else "0")
                        // The default locale is used when e0_2.o() returns null.
                        val locale = e0_2.o() ?: Locale.getDefault()
                        extInfo.put(locale.language + "_" + locale.country)
                        val extInfoStr = extInfo.toString()

                        parameters.putString("device_session_id", InstallEventTracker.getDeviceSessionId())
                        parameters.putString("extinfo", extInfoStr)
                        request.e = parameters
                        // The flag set below becomes true only when this result is non-null and
                        // has is_app_indexing_enabled set to true. A missing field or a null
                        // result gives false.
                        val jsonObj = request.d().b

                        val enabledFlag: AtomicBoolean? =
                            if (!CrashShield.disabledClasses.contains(InstallEventTracker::class.java)) {
                                try {
                                    InstallEventTracker.appIndexingEnabled
                                } catch (e: Throwable) {
                                    CrashShield.handleThrowable(InstallEventTracker::class.java, e)
                                    null
                                }
                            } else {
                                null
                            }
                        enabledFlag!!.set(jsonObj != null && jsonObj.optBoolean("is_app_indexing_enabled", false))

                        val isSwitchOnProd: AtomicBoolean? =
                            if (!CrashShield.disabledClasses.contains(InstallEventTracker::class.java)) {
                                try {
                                    InstallEventTracker.appIndexingEnabled
                                } catch (e: Throwable) {
                                    CrashShield.handleThrowable(InstallEventTracker::class.java, e)
                                    null
                                }
                            } else {
                                null
                            }
                        // This reads back the same InstallEventTracker.appIndexingEnabled that was set just above.
                        if (!isSwitchOnProd!!.get()) {
                            // When the flag is false, the stored device session id is cleared.
                            // When it is true, the current view indexer, if any, gets t().
                            if (!CrashShield.disabledClasses.contains(InstallEventTracker::class.java)) {
                                try {
                                    InstallEventTracker.deviceSessionId = null
                                } catch (e: Throwable) {
                                    CrashShield.handleThrowable(InstallEventTracker::class.java, e)
                                }
                            }
                        } else {
                            val currentIndexer: e2.l_2? =
                                if (!CrashShield.disabledClasses.contains(InstallEventTracker::class.java)) {
                                    try {
                                        InstallEventTracker.viewIndexer
                                    } catch (e: Throwable) {
                                        CrashShield.handleThrowable(InstallEventTracker::class.java, e)
                                        null
                                    }
                                } else {
                                    null
                                }
                            // viewIndexer is read a second time only when the first read returned
                            // non-null.
                            if (currentIndexer != null) {
                                if (!CrashShield.disabledClasses.contains(InstallEventTracker::class.java)) {
                                    try {
                                        viewIndexer = InstallEventTracker.viewIndexer
                                    } catch (e: Throwable) {
                                        CrashShield.handleThrowable(InstallEventTracker::class.java, e)
                                    }
                                }
                                viewIndexer!!.t()
                            }
                        }

                        // started is reset to false after either path, once the flag has been
                        // applied.
                        if (!CrashShield.disabledClasses.contains(InstallEventTracker::class.java)) {
                            try {
                                InstallEventTracker.started = false
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(InstallEventTracker::class.java, e)
                            }
                        }

                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(this, th)
                    }
                }
            }
            5 -> {
                // There are two guards here, one on this runnable and one on the e2.h class. A
                // failure inside l() is reported against e2.h's class, while a cast failure is
                // reported against this.
                if (!CrashShield.disabledClasses.contains(this)) {
                    try {
                        var data1 = b as e2.h
                        if (!CrashShield.disabledClasses.contains(e2.h::class.java)) {
                            try {
                                data1.l()
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(e2.h::class.java, e)
                            }
                        }

                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(this, th)
                    }
                }

            }
            6 -> {
                val data = b as MaterialSpinner
                data.expand()

            }
            7 -> {
                var data2 = b as i.f_2
                // The drawable is invalidated only after a(true) has been applied.
                data2.a(true)
                data2.invalidateSelf()


            }
            8 -> {
                if (!CrashShield.disabledClasses.contains(this)) {
                    try {
                        var data = b as i2.c_2
                        // i2.d_2.e is created from data.a only when it is empty. When i2.d_2.d is
                        // 0 or less, p_2.e receives data.b, e and g, then o_2.a() runs and e is
                        // cleared, so a later run builds a new one. With a positive count, e is
                        // kept.
                        if (i2.d_2.e == null) {
                            i2.d_2.e = o_2(data.a, null)
                        }
                        if (i2.d_2.d.get() <= 0) {
                            p_2.e(data.b, i2.d_2.e, i2.d_2.g)
                            o_2.a()
                            i2.d_2.e = null
                        }
                        // i2.d_2.b is cleared under the monitor of i2.d_2.c on every path that
                        // gets this far, whatever the count.
                        var lock = i2.d_2.c
                        synchronized(lock) {
                            i2.d_2.b = null
                        }

                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(this, th)
                    }
                }

            }
            9 -> {
                var data = b as CircularProgressBar
                val indeterminateMode = data.indeterminateMode
                // Nothing happens unless indeterminate mode is on. Each run reverses the direction
                // and animates over 1500 ms: to 0 when the new direction is to the right,
                // otherwise to progressMax. Consecutive runs therefore swing back and forth.
                if (indeterminateMode) {
                   data.postIndeterminateModeHandler()
                   data.progressDirectionIndeterminateMode = data.reverse(data.progressDirectionIndeterminateMode)
                   if (data.isToRight(data.progressDirectionIndeterminateMode)) {
                       data.setProgressWithAnimation(0f, 1500L)
                   } else {
                       val progressMax = data.progressMax
                       data.setProgressWithAnimation(progressMax, 1500L)

                   }
                }
            }
            10 -> {
                b as l1.t1_2
                throw NullPointerException()

            }
            11 -> {
                val data1   = b as LivePollManager
                data1.chatRoomViewModel.getVotes(data1.pollId, false)
                // An updateVoteDuration of 0 falls back to 5000 ms. The runnable reposts itself, so
                // polling repeats for as long as the posted callback stays on the handler.
                data1.handler!!.postDelayed(this,if (data1.updateVoteDuration == 0L) 5000L else data1.updateVoteDuration)
            }
            12 -> {
                val data = b as LivePollController
                // This uses the same 5000 ms fallback and self-repost as code 11. handler must be
                // non-null, or the !! throws before the repost.
                data.firebaseViewModel.getPollVotes(data, data.key)
                data.handler!!.postDelayed(this,if (data.updateVoteDuration == 0L) 5000L else data.updateVoteDuration)

            }
            13 -> {
                if (!CrashShield.disabledClasses.contains(this)) {
                    try {
                        // contains is read once here and gates only the first read of data.a. The
                        // second read checks the disabled set again.
                        val contains = CrashShield.disabledClasses.contains(m2.e_2::class.java)
                        val data = b as m2.e_2
                        var reference: Reference<*>? = null
                        val activityReference: Reference<*>? =
                            if (!contains) {
                                try {
                                    data.a
                                } catch (e: Throwable) {
                                    CrashShield.handleThrowable(m2.e_2::class.java, e)
                                    null
                                }
                            } else {
                                null
                            }
                        val rootView =
                            i2.e_2.b(activityReference!!.get() as Activity?)
                        if (!CrashShield.disabledClasses.contains(m2.e_2::class.java)) {
                            try {
                                reference = data.a
                            } catch (e: Throwable) {
                                CrashShield.handleThrowable(m2.e_2::class.java, e)
                            }
                        }
                        val activity = reference!!.get() as Activity?
                        if (rootView != null && activity != null) {
                            val allViewsInView = rootView.let { m2.c_2.a(it) }
                            // Views for which E4.b_2.n returns true are skipped, and so are views
                            // whose key from m2.c_2.d is empty or longer than 300 characters. A
                            // 301-character key is skipped; a 300-character key is kept.
                            for (i in allViewsInView) {
                                if (E4.b_2.n(i)) continue
                                val key = m2.c_2.d(i)
                                if (key.isEmpty() || key.length > 300)
                                    continue
                                m2.f_2.a(i, rootView, activity.localClassName)
                            }

                        }
                    } catch (e: Exception) {
                        // exceptions are ignored, only errors are reported
                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(this, th)
                    }
                }

                }
            14 -> {
                val data = b as me.jagar.chatvoiceplayerlibrary.f_2
                // The progress bar is hidden and the share image is shown in the same run.
                data.b.b.progressBar.setVisibility(View.GONE)
                data.b.b.imgShare.setVisibility(View.VISIBLE)
            }
            15 -> {
                val data = b as X0.s_2
                try {
                    // update is called only when the player reports a position of 0 or more.
                    // Exceptions inside either try are printed and swallowed, but a failed cast of
                    // b above is not caught here.
                    if ((data.d as MediaPlayer).getCurrentPosition() > -1) {
                        try {
                            (data.f as VoicePlayerView).update(data.d as MediaPlayer, data.e as TextView
                            , data.c as SeekBar
                            , data.b)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            16 -> {
                val data : PageIndicatorView = b as PageIndicatorView
                // manager.a.n() is called before hideWithAnimation().
                data.manager.a.n()
                data.hideWithAnimation()
            }
            17 -> {
                val data = b as VerticalViewPager
                // This is the same reset as code 1: scroll state 0, then populate().
                data.setScrollState(0)
                data.populate()
            }
            18 -> {
                val data = b as MaterialRippleLayout
                // The pressed state is cleared on the child view, not on the ripple layout itself.
                data.getChildView<View>().isPressed = false
            }
            19 -> {
                // Within run(), this is the only path into b(), and through it into a().
                b()
            }
            else -> {
                // Skipped when this instance is disabled by CrashShield. Any throwable from z1() is
                // passed to CrashShield.handleThrowable(this, th).
                if (!CrashShield.disabledClasses.contains(this)) {
                    try {
                        // Every code not matched above lands here, including negative values and
                        // values over 19.
                        val data = b as y2.h
                            data.z1()
                    } catch (th: Throwable) {
                        CrashShield.handleThrowable(this, th)
                    }
                }

            }
        }
    }
}
