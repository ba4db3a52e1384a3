/*
 * Abstract event that carries an optional code, a payload and a delivery priority.
 */
package app.event;

import com.google.android.datatransport.Priority;

public abstract class Event<T> {
    public abstract Integer getCode();

    public abstract T getPayload();

    public abstract Priority getPriority();
}
