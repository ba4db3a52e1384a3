package eventbus;

import android.os.Looper;

/**
 * Enforces thread constraints for the {@link EventBus}.
 */
public interface ThreadEnforcer {
    /**
     * Checks if the current thread is allowed to access {@code eventBus}.
     *
     * @param eventBus bus requesting the check.
     */
    void enforce(EventBus eventBus);

    /** Enforces that no threading restriction exists. */
    ThreadEnforcer any = new ThreadEnforcer() {
        // Accepts every thread, including threads with no Looper.
        @Override
        public void enforce(EventBus provider) {
        }
    };

    /** Enforces that all methods are called on the main thread. */
    ThreadEnforcer main = new ThreadEnforcer() {
        @Override
        public void enforce(EventBus provider) {
            // A thread with no Looper gets null from myLooper, so it also fails this check, and
            // the message then prints null.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("Event bus " + provider
                        + " accessed from non-main thread " + Looper.myLooper());
            }
        }
    };
}
