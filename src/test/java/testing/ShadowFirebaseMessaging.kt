package testing

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The push token comes from Google Play services, which the test device lacks (the real call fails with
 * MISSING_INSTANCEID_SERVICE): here each app instance gets its own random token, as a device with Play services would.
 */
@Implements(className = "com.google.firebase.messaging.FirebaseMessaging", isInAndroidSdk = false)
class ShadowFirebaseMessaging {
    private val token = "fcm-" + UUID.randomUUID()

    @Implementation
    fun getToken(): Task<String> = Tasks.forResult(token)
}
