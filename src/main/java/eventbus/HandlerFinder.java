/*
 * Turns a listener object into bound event endpoints: producer methods become EventProducer
 * objects keyed by produced type, and subscriber methods become sets of EventHandler objects keyed
 * by event type. The annotated implementation reads the method maps for the listener class from
 * AnnotatedMethodCache and loads them on a miss. Each call builds new wrappers, so their valid
 * flags are never shared between results.
 */
package eventbus;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public interface HandlerFinder {
    /** The producer methods of {@code listener}, bound to it, by produced type. */
    Map<Class<?>, EventProducer> findProducers(Object listener);

    /** The subscriber methods of {@code listener}, bound to it, by event type. */
    Map<Class<?>, Set<EventHandler>> findSubscribers(Object listener);

    /**
     * Default finder; a null listener fails at getClass with NullPointerException, and a listener
     * with no annotated methods yields an empty map, never null.
     */
    HandlerFinder annotated = new HandlerFinder() {
        public Map<Class<?>, EventProducer> findProducers(Object listener) {
            Class<?> listenerClass = listener.getClass();
            Map<Class<?>, EventProducer> producers = new HashMap<>();
            Map<Class<?>, Method> producerMethods =
                    (Map<Class<?>, Method>) AnnotatedMethodCache.producerCache.get(listenerClass);
            // On a cache miss the methods are loaded into a fresh local map, and the subscriber
            // map passed alongside is discarded.
            if (producerMethods == null) {
                producerMethods = new HashMap<>();
                AnnotatedMethodCache.loadAnnotatedMethods(listenerClass, producerMethods, new HashMap<>());
            }
            if (!producerMethods.isEmpty()) {
                for (Map.Entry<Class<?>, Method> entry : producerMethods.entrySet()) {
                    EventProducer producer = new EventProducer(listener, entry.getValue());
                    producers.put(entry.getKey(), producer);
                }
            }
            return producers;
        }

        public Map<Class<?>, Set<EventHandler>> findSubscribers(Object listener) {
            Class<?> listenerClass = listener.getClass();
            Map<Class<?>, Set<EventHandler>> handlers = new HashMap<>();
            Map<Class<?>, Set<Method>> subscriberMethods =
                    (Map<Class<?>, Set<Method>>) AnnotatedMethodCache.subscriberCache.get(listenerClass);
            // Mirrors findProducers, here discarding the producer map built during loading.
            if (subscriberMethods == null) {
                subscriberMethods = new HashMap<>();
                AnnotatedMethodCache.loadAnnotatedMethods(listenerClass, new HashMap<>(), subscriberMethods);
            }
            if (!subscriberMethods.isEmpty()) {
                for (Map.Entry<Class<?>, Set<Method>> entry : subscriberMethods.entrySet()) {
                    // The HashSet depends on EventHandler equality, which compares the method and
                    // the target identity; with one listener, each distinct Method gives one
                    // handler.
                    Set<EventHandler> handlersForType = new HashSet<>();
                    for (Method method : entry.getValue()) {
                        handlersForType.add(new EventHandler(listener, method));
                    }
                    handlers.put(entry.getKey(), handlersForType);
                }
            }
            return handlers;
        }
    };
}
