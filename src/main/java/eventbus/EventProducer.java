package eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

/**
 * Wraps a producer method together with the object it is invoked on.
 */
public class EventProducer {
    /** Object sporting the producer method. */
    public final Object target;
    /** Producer method. */
    public final Method method;
    /** Whether this producer may still produce events. */
    public boolean valid = true;
    /** Producer method hashcode, as usual calculated only once. */
    public final int cachedHash;

    /**
     * @param target  object sporting the producer method
     * @param method producer method
     */
    public EventProducer(Object target, Method method) {
        this.method = Objects.requireNonNull(method, "EventProducer method cannot be null.");
        this.target = target;
        // Lets non-public producers be invoked, so produce does not expect IllegalAccessException.
        method.setAccessible(true);

        final int prime = 31;
        int result = 1;
        result = prime * result + method.hashCode();
        result = prime * result + target.hashCode();
        // Uses the same formula as EventHandler, 31*(31 + method hash) + target hash. A null
        // target fails here with NullPointerException.
        cachedHash = result;
    }

    /**
     * Invoke the wrapped producer method.
     * @return the event produced.
     */
    public Object produce() throws InvocationTargetException {
        if (!this.valid) {
            throw new IllegalStateException(
                    this.toString() + " has been invalidated and can no longer produce events.");
        }

        try {
            // Invoked with no arguments, so the producer method must take no parameters.
            return this.method.invoke(target);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        } catch (InvocationTargetException e) {
            // Errors escape unwrapped, and other causes stay wrapped.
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
        if (EventProducer.class != obj.getClass()) {
            return false;
        }
        final EventProducer other = (EventProducer)obj;
        return this.method.equals(other.method) && (this.target == other.target);
    }

    @Override
    public int hashCode() {
        return this.cachedHash;
    }

    @Override
    public java.lang.String toString() {
        return new StringBuilder("[EventProducer ").append(this.method).append("]").toString();
    }
}
