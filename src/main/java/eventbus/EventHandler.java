package eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

/**
 * Binds one subscriber method to one target. Equality uses the method and the identity of the
 * target.
 */
public class EventHandler {
    /** Object sporting the handler method. */
    public final Object target;
    /** Handler method. */
    public final Method method;
    /** Object method pair hashcode, as usual calculated only once. */
    public final int cachedHash;
    /** Whether this handler may still handle events. */
    public boolean valid = true;
    /**
     * Creates a new EventHandler to wrap {@code method} on {@code target}.
     *
     * @param target subscriber object.
     * @param method subscriber method.
     */
    public EventHandler(Object target, Method method) {
        this.method = Objects.requireNonNull(method, "EventHandler method cannot be null.");
        this.target = target;
        // Lets non-public handlers be invoked, so dispatch does not expect IllegalAccessException.
        method.setAccessible(true);

        final int prime = 31;
        int result = 1;
        result = prime * result + method.hashCode();
        // The result is 961 + 31*method.hashCode() + target.hashCode(); hashes 2 and 5 give 1028.
        // A null target throws NullPointerException here.
        result = prime * result + target.hashCode();
        cachedHash = result;
    }

    /**
     * Invokes the wrapped handler method to handle {@code event}.
     *
     * @param event  event to handle.
     * @throws InvocationTargetException if the wrapped method throws any
     *                                   {@link Throwable} that is not an {@link Error}.
     */
    public void dispatch(Object event) throws InvocationTargetException {
        if (!this.valid) {
            throw new IllegalStateException(
                    this.toString() + " has been invalidated and can no longer handle events.");
        }

        try {
            this.method.invoke(target, event);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        } catch (InvocationTargetException e) {
            // Errors are rethrown unwrapped. Any other cause stays wrapped in the
            // InvocationTargetException.
            if (e.getCause() instanceof Error) {
                throw (Error)e.getCause();
            }
            throw e;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires an exact class match, so subclass instances are never equal.
        if (EventHandler.class != obj.getClass()) {
            return false;
        }
        final EventHandler other = (EventHandler)obj;
        return this.method.equals(other.method) && (this.target == other.target);
    }

    @Override
    public int hashCode() {
        return this.cachedHash;
    }

    @Override
    public String toString() {
        return new StringBuilder("[EventHandler ").append(this.method).append("]").toString();
    }
}
