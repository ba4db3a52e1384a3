/*
 * Runs a text string through ModelManager's MTML_INTEGRITY_DETECT task and reports whether a class
 * other than "none" came back. CrashShield guards each stage: when it marks this object shielded,
 * or a step throws, the throwable is reported and the answer is false.
 */
package integrity

import com.facebook.appevents.ml.ModelManager
import app.crash.CrashShield

object IntegrityChecker {
    var enabled: Boolean = false
    var checked = false

    fun checkIntegrity(text: String): Boolean {
        if (CrashShield.isShielded(this)) {
            return false
        }
        val shielded = try {
            CrashShield.isShielded(this)
        } catch (t: Throwable) {
            CrashShield.report(t, this)
            return false
        }

        // Stays null when the prediction is shielded or fails
        var result: String? = null
        if (!shielded) {
            try {
                // Initialize input features
                val inputSize = 30
                // Thirty float features, all zero, go with the text, so only the text varies
                // between calls.
                val inputFeatures = FloatArray(inputSize)
                for (i in 0 until inputSize) {
                    inputFeatures[i] = 0.0f
                }
                val predictedClass = ModelManager.predict(
                    ModelManager.Task.MTML_INTEGRITY_DETECT,
                    arrayOf(inputFeatures),
                    arrayOf(text)
                )
                // A null array and a null first entry both become "none", so only a real label
                // yields true.
                result = if (predictedClass != null) {
                    predictedClass[0] ?: "none"
                } else {
                    "none"
                }
            } catch (t: Throwable) {
                try {
                    CrashShield.report(t, this)
                } catch (t2: Throwable) {
                    CrashShield.report(t2, this)
                    return false
                }
            }
        }

        return try {
            result != null && "none" != result
        } catch (t: Throwable) {
            CrashShield.report(t, this)
            false
        }
    }
}
