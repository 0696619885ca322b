/*
 * Schedules TimerRunner callbacks on one scheduler thread and hands each firing to the main-thread
 * Handler or a cached pool, keeping each pending future in timersMap under the runner id. The
 * public start and stop calls drop null runners and go through synchronized internals that share
 * that map. Each tick checks cancellation first, then dispatches, and a one-shot runner removes
 * its own entry afterwards. Exceptions from a runner are logged and rethrown as ThreadTaskError.
 */
package com.ixvetix.core.platform.threading

import android.os.Handler
import android.os.Looper
import com.ixvetix.common.logging.Log
import com.ixvetix.core.TimerCreator
import com.ixvetix.core.TimerRunner
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class TimerCreatorImpl : TimerCreator() {
    /**
     * Only the short dispatch step runs on this thread, so a slow runner does not delay other
     * timers' ticks.
     */
    private val timerExecutor: ScheduledExecutorService =
        Executors.newSingleThreadScheduledExecutor(
            NamedThreadFactory("TimerExecutor", false)
        )
    private val mainThreadHandler: Handler = Handler(Looper.getMainLooper())

    private val timerDispatchExecutor: ExecutorService =
        Executors.newCachedThreadPool(
            NamedThreadFactory("TimerDispatcher", false)
        )

    // Synchronized
    private val timersMap = HashMap<String, ScheduledFuture<*>?>()

    override fun startTimer(timerRunner: TimerRunner?) {
        if (timerRunner != null) {
            startTimerInternal(timerRunner)
        }
    }

    override fun stopTimer(timerRunner: TimerRunner?) {
        if (timerRunner != null) {
            stopTimerInternal(timerRunner)
        }
    }

    @Synchronized
    private fun startTimerInternal(timerRunner: TimerRunner) {
        val repeat = timerRunner.shouldRepeat()

        // wrapping the original runnable with our try/catch to log exceptions
        val wrappedRun = Runnable {
            try {
                timerRunner.run()
            } catch (e: Exception) {
                logExceptionAndRethrow(e, timerRunner.tag!!)
            }
        }

        // Runs on the scheduler thread, so a cancelled runner is unscheduled at its next tick
        // instead of being run.
        val runnable = Runnable {
            if (timerRunner.isCancelled) {
                stopTimerInternal(timerRunner)
                return@Runnable
            }
            if (timerRunner.shouldRunOnMainThread()) {
                mainThreadHandler.post(wrappedRun)
            } else {
                timerDispatchExecutor.submit {
                    // Pool threads are reused, so the tag stays as the thread name until another
                    // task renames that thread.
                    Thread.currentThread().name = timerRunner.tag
                    wrappedRun.run()
                }
            }
            if (!repeat) {
                // The entry is removed once the one-shot job is dispatched, not after the job
                // finishes.
                stopTimerInternal(timerRunner)
            }
        }
        val delay = timerRunner.delay
        val timerId = timerRunner.id
        val task: ScheduledFuture<*>?
        task = if (repeat) {
            // The delay serves as both the first delay and the period: a delay of 500 fires at
            // 500, 1000 and 1500 ms.
            timerExecutor.scheduleAtFixedRate(
                runnable,
                delay, delay, TimeUnit.MILLISECONDS)
        } else {
            timerExecutor.schedule(
                runnable,
                delay, TimeUnit.MILLISECONDS)
        }
        // A runner whose id is already mapped replaces the earlier entry, which is cancelled.
        timersMap.put(timerId, task)?.cancel(false)
    }

    @Synchronized
    private fun stopTimerInternal(timerRunner: TimerRunner) {
        val timerId = timerRunner.id
        val task = timersMap[timerId]
        if (task != null) {
            // cancel(false) never interrupts a tick that is already running.
            if (!task.isDone) {
                task.cancel(false)
            }
            timersMap.remove(timerId)
        }
    }

    // Logs the exception and rethrows it wrapped in a ThreadTaskError
    internal fun logExceptionAndRethrow(e: Exception, runnerTag: String): Nothing {
        val errorMsg = "Timer $runnerTag threw an exception"
        Log.getGlobalLogger().e(javaClass.simpleName, errorMsg, e)
        throw ThreadTaskError(errorMsg, e)
    }

}
