package com.landarix.nagapay.presentation.manager.analytics

import android.app.Activity
import com.landarix.nagapay.presentation.launcher.LauncherActivity
import io.branch.referral.Branch
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import testing.AppTestRunner
import testing.Screens

/** Events the app logs (log(A.Event.x())) go through the reporter Koin builds to its providers. */
@RunWith(AppTestRunner::class)
class AnalyticsTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * The newest event the link SDK's provider holds on the device until its server is reachable (offline here),
     * read from the context the SDK writes with, once its own thread has written it.
     */
    private fun lastReported(name: String, activity: Activity): String? {
        fun last(): String? {
            val queue = JSONArray(Branch.getInstance().applicationContext.getSharedPreferences("BNC_Server_Request_Queue", 0)
                .getString("BNCServerRequestQueue", "[]"))
            return (0 until queue.length()).mapNotNull { queue.getJSONObject(it).optJSONObject("REQ_POST")?.optString("name", null) }.lastOrNull()
        }
        var waited = 0
        while (last() != name && waited++ < 50) Screens.settle(200, activity)
        return last()
    }

    @Test
    fun theAppStartIsReported() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        assertEquals("open", lastReported("open", launcher))
    }
}
