/*
 * Looks for this app's own process in the system's list of processes in an error state and, when
 * one is marked as not responding, captures the main thread's stack and saves it as an instrument
 * record. checkTask is the entry point: it runs the CrashShield checks, gets the ActivityManager
 * from the application context and calls checkAnr. checkAnr turns the stack into a JSON array of
 * frame strings and compares it with lastStack, which is kept between calls so an unchanged stack
 * is saved only once. Failures go to CrashShield.report, except Exceptions caught around
 * checkAnr's call in checkTask, which are dropped.
 */
package app.anr

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import app.crash.CrashShield
import com.facebook.internal.instrument.InstrumentData
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray
import com.facebook.internal.instrument.InstrumentUtility
import com.facebook.FacebookSdk

object AnrMonitor {
    /**
     * Compared with each error entry's uid so that entries from other apps are skipped.
     */
    @JvmField
    val myUid: Int = android.os.Process.myUid()

    /**
     * Backed by one thread, so tasks submitted here run one after another and never overlap.
     */
    @JvmField
    val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    /**
     * Holds the JSON text of the last saved stack; a later pass with the same text saves nothing.
     */
    @JvmField
    var lastStack = ""

    @JvmField
    val checkTask: Runnable =
        object : Runnable {
            override fun run() {
                if (CrashShield.isShielded(this)) {
                    return
                }

                // 保护检查本身抛出的异常留到最后上报
                var firstShieldedException: Throwable? = null
                try {
                    if (CrashShield.isShielded(this)) {
                        return
                    }

                    try {
                        if (CrashShield.isShielded(this)) {
                            return
                        }
                    } catch (error: Throwable) {
                        firstShieldedException = error
                    }
                } catch (error: Throwable) {
                    CrashShield.report(error, this)
                    return
                }

                if (firstShieldedException == null) {
                    try {
                        checkAnr(
                            FacebookSdk
                                .getApplicationContext()
                                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        )
                        return
                    } catch (e: Exception) {
                        return
                    } catch (error: Throwable) {
                        try {
                            CrashShield.report(error, this)
                            return
                        } catch (e: Throwable) {
                            // If reporting throws, that new throwable is kept and reported in the
                            // block below.
                            firstShieldedException = e
                        }
                    }
                }

                // If this report also throws, that throwable is reported once more; anything
                // thrown by that last call leaves run.
                firstShieldedException?.let {
                    try {
                        CrashShield.report(it, this)
                    } catch (reportError: Throwable) {
                        CrashShield.report(reportError, this)
                    }
                }
            }
        }

    // 检查主线程ANR
    @JvmStatic
    fun checkAnr(manager: ActivityManager) {
        if (CrashShield.isShielded(AnrMonitor::class.java)) {
            return
        }

        try {
            // 获取所有进程的错误信息
            val processesInErrorState = manager.processesInErrorState
            // The platform returns null rather than an empty list when no process is in an error
            // state.
            if (processesInErrorState == null) {
                return
            }

            for (processInfo in processesInErrorState) {
                // 只检查本进程的ANR
                if (processInfo.condition != ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING || processInfo.uid != myUid) {
                    continue
                }

                // 获取主线程堆栈
                val mainThread: Thread? = Looper.getMainLooper().getThread()
                // A null main thread makes this throw, and the outer catch reports it.
                val stackTrace: Array<StackTraceElement> = mainThread!!.getStackTrace()

                // 将堆栈转为JSON
                val data = JSONArray()
                for (element in stackTrace) {
                    data.put(element.toString())
                }

                val stack = data.toString()

                // 检查是否是新的ANR
                if (stack != lastStack && InstrumentUtility.isSDKRelatedThread(mainThread)) {
                    // lastStack is set before saving, so if save throws, the same stack is not
                    // retried on the next pass.
                    lastStack = stack
                    InstrumentData.Builder.build(processInfo.shortMsg, stack).save()
                }
            }
        } catch (e: Throwable) {
            // A throwable ends the whole loop, so entries after the failing one are not examined
            // in that call.
            CrashShield.report(e, AnrMonitor::class.java)
        }
    }
}
