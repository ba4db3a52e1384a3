/*
 * Concrete Event that holds a payload and a priority, and both must be non-null. The code argument
 * is not kept: getCode returns null, and equals, hashCode and toString all treat the code as null.
 */
package app.event;

import com.google.android.datatransport.Priority;

public final class PayloadEvent<T> extends Event<T> {
    public final T payload;
    public final Priority priority;

    public PayloadEvent(Integer code, T payload, Priority priority) {
        if (payload == null) {
            throw new NullPointerException("Null payload");
        }
        this.payload = payload;
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.priority = priority;
    }

    @Override
    public Integer getCode() {
        return null;
    }

    @Override
    public T getPayload() {
        return this.payload;
    }

    @Override
    public Priority getPriority() {
        return this.priority;
    }

    public boolean equals(Object o) {
        boolean z = true;
        if (o == this) {
            return true;
        }
        // Equality works across any Event subclass. The other event matches only if its code is
        // null and its payload and priority are equal, so an event with a non-null code never
        // equals this one.
        if (o instanceof Event) {
            Event<?> event = (Event) o;
            if (event.getCode() != null || !this.payload.equals(event.getPayload()) || !this.priority.equals(event.getPriority())) {
                z = false;
            }
            return z;
        }
        return false;
    }

    public int hashCode() {
        // 0xd5009d89 is the hash seed with the always-null code already mixed in
        return ((0xd5009d89 ^ this.payload.hashCode()) * 1000003) ^ this.priority.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Event{code=");
        // The code is printed as null, for example Event{code=null, payload=x, priority=DEFAULT}.
        sb.append((Object) null);
        sb.append(", payload=");
        sb.append(this.payload);
        sb.append(", priority=");
        sb.append(this.priority);
        sb.append("}");
        return sb.toString();
    }
}
