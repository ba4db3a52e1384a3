/*
 * Loads stored ANR report files, keeps the valid ones, sorts them with InstrumentData's own
 * ordering, and sends at most five as an array under "anr_reports". Nothing is loaded or sent
 * while data processing is restricted. When the server response has no error and its success flag
 * is true, the callback clears the same reports that were sent, so the rest stay for a later call.
 */
package app.anr

import app.crash.CrashShield
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.internal.Utility
import com.facebook.internal.instrument.InstrumentData
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONArray
import org.json.JSONException
import com.facebook.internal.instrument.InstrumentUtility

object AnrReportSender {
    @JvmField
    val sending = AtomicBoolean(false)

    /**
     * Defers entirely to InstrumentData.compareTo, so the sort order is whatever that method
     * defines.
     */
    object ReportComparator :
        Comparator<InstrumentData> {
        override fun compare(
            o1: InstrumentData,
            o2: InstrumentData,
        ): Int = o1.compareTo(o2)
    }

    @JvmStatic
    fun sendAnrReports() {
        if (CrashShield.isShielded(AnrReportSender::class.java)) {
            return
        }

        try {
            if (Utility.isDataProcessingRestricted) {
                return
            }
            // Fetch and sort ANR reports
            val reportFiles = InstrumentUtility.listAnrReportFiles()
            // Files that fail isValid are dropped here and are never sent or cleared.
            val reports =
                reportFiles
                    .map { InstrumentData.Builder.load(it) }
                    .filter { it.isValid }
                    .sortedWith(ReportComparator)

            val reportsArray = JSONArray()
            // Example: with 8 valid reports, indices 0 to 4 are sent; with 3, all three are sent.
            for (i in 0 until minOf(reports.size, 5)) {
                reportsArray.put(reports[i])
            }

            InstrumentUtility.sendReports("anr_reports", reportsArray, object : GraphRequest.Callback {
                override fun onCompleted(response: GraphResponse) {
                    try {
                        if (response.error == null) {
                            // A null jsonObject makes the test false; a missing or non-boolean
                            // success key throws JSONException, which is caught below, and nothing
                            // is cleared.
                            if (response.jsonObject?.getBoolean("success") == true) {
                                // take(5) picks the same entries that were put into the array, so
                                // only reports that were sent are cleared.
                                for (report in reports.take(5)) {
                                    report.clear()
                                }
                            }
                        }
                    } catch (e: JSONException) {
                        // Ignore parsing errors
                    }
                }
            })
        } catch (t: Throwable) {
            CrashShield.report(t, AnrReportSender::class.java)
        }
    }
}
