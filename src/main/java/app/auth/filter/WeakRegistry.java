package app.auth.filter;

import java.lang.ref.WeakReference;

/**
 * Holder of weakly referenced registrations: an {@link Entry} keeps its item only while something
 * else does; StepPredicate.NOT_BOUND matches the entries whose item is gone.
 */
public final class WeakRegistry {

    private WeakRegistry() {
    }

    /** One registration; {@code reference.get()} is null once the item was collected. */
    public static final class Entry<T> {
        public final WeakReference<T> reference;

        public Entry(T item) {
            this.reference = new WeakReference<>(item);
        }
    }
}
