/*
 * Holds two arbitrary objects in final fields; neither is checked for null.
 */
package eventbus;

public class EventPair {
    public final Object first;
    public final Object second;

    public EventPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
