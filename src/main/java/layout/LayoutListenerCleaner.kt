/*
 * Unregisters a global layout listener from an activity's root view on detach, holding both weakly
 * so it keeps neither alive.
 */
package layout

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference

class LayoutListenerCleaner(
    activity: Activity,
    listener: ViewTreeObserver.OnGlobalLayoutListener
) : Detachable {
    private val activityRef = WeakReference(activity)
    private val listenerRef = WeakReference(listener)

    override fun detach() {
        val _activity = activityRef.get()
        val listener = listenerRef.get()
        // If either was already collected, nothing is unregistered; both references are cleared
        // regardless, so a second detach does nothing.
        if (listener != null && _activity != null) {
            (_activity.findViewById<View>(android.R.id.content) as ViewGroup).rootView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
        activityRef.clear()
        listenerRef.clear()
    }
}
