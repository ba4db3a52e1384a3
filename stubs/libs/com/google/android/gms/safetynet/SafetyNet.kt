// Stand-in for Play services SafetyNet (its reCAPTCHA call only), written for this build from the app's calls:
// the real client binds to the Play services app, which a test device lacks, so its task never ends.
package com.google.android.gms.safetynet

import android.content.Context
import android.util.Base64
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.security.SecureRandom

object SafetyNet {
    @JvmStatic
    fun getClient(context: Context) = SafetyNetClient(context)
}

interface SafetyNetApi {
    /** The answer of a passed reCAPTCHA: the token the app hands to its server, which checks it. */
    class RecaptchaTokenResponse(val tokenResult: String)
}

class SafetyNetClient(private val context: Context) {

    /**
     * No challenge can be shown here, so the check counts as passed: the token names the app and site key with a
     * fresh nonce. A blank site key fails as the real service does (status 12007, invalid site key).
     */
    fun verifyWithRecaptcha(siteKey: String): Task<SafetyNetApi.RecaptchaTokenResponse> {
        if (siteKey.isBlank()) return Tasks.forException(ApiException(Status(INVALID_SITE_KEY, "invalid site key")))
        val nonce = ByteArray(16).also { random.nextBytes(it) }
        val token = Base64.encodeToString("${context.packageName}:$siteKey:".toByteArray() + nonce, Base64.NO_WRAP or Base64.URL_SAFE)
        return Tasks.forResult(SafetyNetApi.RecaptchaTokenResponse(token))
    }

    private companion object {
        const val INVALID_SITE_KEY = 12007
        val random = SecureRandom()
    }
}
