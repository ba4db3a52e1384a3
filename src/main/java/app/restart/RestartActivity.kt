/*
 * On creation, if FeatureFlags is not ready, the activity restarts the app through its launch
 * intent, carrying over the current extras with CLEAR_TOP, then finishes every activity in its
 * task. Otherwise it creates normally with its saved state.
 */
package app.restart

import android.content.Intent
import android.os.Bundle
import app.auth.AuthSession
import app.base.BaseActivity
import app.config.FeatureFlags
import org.koin.android.ext.android.inject

abstract class RestartActivity : BaseActivity() {

    private val session: AuthSession by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (!FeatureFlags.isReady) {
            startActivity(
                baseContext.packageManager
                    .getLaunchIntentForPackage(baseContext.packageName)
                    ?.apply {
                        // Inside apply, intent resolves to this activity's own intent, because
                        // Intent has no such property, so the incoming extras are copied onto the
                        // launch intent.
                        intent.extras?.let { bundle -> putExtras(bundle) }
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }
            )
            // super.onCreate still has to run before finishing; the saved state is discarded
            // because this instance is closed right away.
            super.onCreate(null)
            finishAffinity()
        } else {
            super.onCreate(savedInstanceState)
        }
    }
}
