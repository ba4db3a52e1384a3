package eventbus;

import com.squareup.otto.Bus;

/**
 * The bus a {@link ThreadEnforcer} guards; posting and registration are Otto's.
 */
public class EventBus extends Bus {
    public EventBus(String identifier) {
        super(com.squareup.otto.ThreadEnforcer.ANY, identifier);
    }
}
