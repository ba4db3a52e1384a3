package app.kyc

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // This only logs. The extra observer is still registered below.
        if (hasActiveObservers()) {
            Log.w(
                    "SingleLiveEvent",
                    "Multiple observers registered but only one will be notified of changes."
            )
        }

        // Register a wrapped observer instead of the given one
        super.observe(owner, ObserverWrapper(this, observer))
    }

    @MainThread
    override fun setValue(value: T?) {
        // Set before super.setValue, which notifies active observers synchronously, so the flag is
        // already true when they run.
        pending.set(true)
        super.setValue(value)
    }

    /**
     * Passes a value on only when setValue marked it pending, and clears the mark, so each value
     * reaches one delivery (a new observer does not get the last value again).
     */
    private class ObserverWrapper<T>(
        private val event: SingleLiveEvent<T>,
        private val observer: Observer<in T>,
    ) : Observer<T> {
        override fun onChanged(value: T) {
            if (event.pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }
}
