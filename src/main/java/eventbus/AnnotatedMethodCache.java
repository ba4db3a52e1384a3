package eventbus;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Per listener class, the {@link Produce} methods by produced type and the {@link Subscribe}
 * methods by event type, found once and then kept.
 */
public final class AnnotatedMethodCache {
    public static final Map<Class<?>, Map<Class<?>, Method>> producerCache = new ConcurrentHashMap<>();
    public static final Map<Class<?>, Map<Class<?>, Set<Method>>> subscriberCache = new ConcurrentHashMap<>();

    private AnnotatedMethodCache() {
    }

    /**
     * Fills both maps with the annotated methods declared by {@code listenerClass} and caches them.
     * A subscriber takes exactly one argument; a producer takes none, returns a value and is the
     * only one for its type.
     */
    public static void loadAnnotatedMethods(Class<?> listenerClass, Map<Class<?>, Method> producerMethods,
                                            Map<Class<?>, Set<Method>> subscriberMethods) {
        for (Method method : listenerClass.getDeclaredMethods()) {
            if (method.isBridge()) {
                continue;
            }
            if (method.isAnnotationPresent(Subscribe.class)) {
                Class<?>[] parameterTypes = method.getParameterTypes();
                if (parameterTypes.length != 1) {
                    throw new IllegalArgumentException("Method " + method + " has @Subscribe annotation but requires "
                            + parameterTypes.length + " arguments. Methods must require a single argument.");
                }
                Set<Method> methods = subscriberMethods.get(parameterTypes[0]);
                if (methods == null) {
                    methods = new HashSet<>();
                    subscriberMethods.put(parameterTypes[0], methods);
                }
                methods.add(method);
            } else if (method.isAnnotationPresent(Produce.class)) {
                if (method.getParameterTypes().length != 0 || method.getReturnType() == Void.TYPE) {
                    throw new IllegalArgumentException("Method " + method
                            + " has @Produce annotation but takes arguments or returns nothing.");
                }
                if (producerMethods.put(method.getReturnType(), method) != null) {
                    throw new IllegalArgumentException("Producer for type " + method.getReturnType() + " already registered.");
                }
            }
        }
        producerCache.put(listenerClass, new HashMap<>(producerMethods));
        subscriberCache.put(listenerClass, new HashMap<>(subscriberMethods));
    }
}
