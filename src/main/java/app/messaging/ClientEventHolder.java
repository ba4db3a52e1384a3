/*
 * Holds one messaging client event in a public final field, set once by the constructor.
 */
package app.messaging;

import com.google.firebase.messaging.reporting.MessagingClientEvent;

/** Wraps a {@link MessagingClientEvent}. */
public final class ClientEventHolder {

    public final MessagingClientEvent event;

    public ClientEventHolder(MessagingClientEvent event) {
        this.event = event;
    }
}
