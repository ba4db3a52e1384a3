/*
 * Sets up app-wide services once per process, when the Application is created. Koin dependency
 * injection starts first, then the Branch instance is created. Next come the Facebook, Crashlytics
 * and Analytics collection switches, and finally Places and Intercom, whose keys are read from
 * string resources.
 */
package com.landarix.nagapay.presentation

import android.app.Application
import com.facebook.FacebookSdk
import com.google.android.libraries.places.api.Places
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.landarix.nagapay.R
import io.branch.referral.Branch
import io.intercom.android.sdk.Intercom
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class NagaPayApplication : Application() {

    /**
     * This one flag feeds every data-collection switch below, so changing it turns all four on or
     * off together.
     */
    private val collectionEnabled: Boolean = true

    override fun onCreate() {
        super.onCreate()

        startKoin {
            androidContext(this@NagaPayApplication)
            // The initializer is built with the application, then invoked with the Koin
            // application builder as its argument.
            app.di.KoinInitializer(this@NagaPayApplication)(this)
        }

        // Branch test mode and logging
        if ("dev" == "prod") {
            Branch.enableTestMode()
            Branch.enableLogging()
        }
        // Initialize the Branch object
        Branch.getAutoInstance(this)

        FacebookSdk.setAutoLogAppEventsEnabled(collectionEnabled)
        FacebookSdk.setAdvertiserIDCollectionEnabled(collectionEnabled)

        FirebaseCrashlytics.getInstance()
            .setCrashlyticsCollectionEnabled(collectionEnabled)
        Firebase.analytics.setAnalyticsCollectionEnabled(collectionEnabled)
        Places.initialize(this, getString(R.string.google_maps_key))
        Intercom.initialize(this, getString(R.string.intercom_api_key), getString(R.string.intercom_app_id))
        // Intercom.client() can only be used after Intercom.initialize, so this call must stay
        // below the line above.
        Intercom.client().registerUnidentifiedUser()
    }
}
