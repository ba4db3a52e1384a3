package app.kyc

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * A restartable countdown on the main thread: after [start] it calls [onTick] about every
 * [countDownInterval] ms with the milliseconds left, then [onFinish]. [millisInFuture] is read at
 * each start.
 */
class CountdownTimer(var millisInFuture: Long, private val countDownInterval: Long) {

    @set:JvmName("assignOnTick")
    var onTick: (Long) -> Unit = {}

    @set:JvmName("assignOnFinish")
    var onFinish: () -> Unit = {}

    var isRunning = false
        private set

    private val handler = Handler(Looper.getMainLooper())
    private var endTime = 0L

    private val tick = object : Runnable {
        override fun run() {
            val left = endTime - SystemClock.elapsedRealtime()
            if (left <= 0) {
                isRunning = false
                onFinish.invoke()
            } else {
                onTick.invoke(left)
                handler.postDelayed(this, minOf(countDownInterval, left))
            }
        }
    }

    fun onTick(block: (Long) -> Unit) {
        onTick = block
    }

    fun setOnTick(block: (Long) -> Unit) = onTick(block)

    fun onFinish(block: () -> Unit) {
        onFinish = block
    }

    fun setOnFinish(block: () -> Unit) = onFinish(block)

    fun setMillisRemaining(millis: Long) {
        millisInFuture = millis
    }

    fun setMillisLeft(millis: Long) = setMillisRemaining(millis)

    /** Starts from [millisInFuture] again; a running countdown is restarted. */
    fun start() {
        cancel()
        isRunning = true
        endTime = SystemClock.elapsedRealtime() + millisInFuture
        handler.post(tick)
    }

    fun cancel() {
        handler.removeCallbacks(tick)
        isRunning = false
    }

    fun stop() = cancel()

    fun clear() = cancel()
}
