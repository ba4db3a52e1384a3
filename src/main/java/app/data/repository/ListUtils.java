/*
 * Copies any Iterable into a new ArrayList in iteration order, using Kotlin's toCollection to
 * append each element.
 */
package app.data.repository;

import java.util.ArrayList;

public final class ListUtils {
    public static <T> ArrayList<T> copyList(Iterable<? extends T> source) {
        ArrayList<T> copy = new ArrayList<>();
        kotlin.collections.CollectionsKt.toCollection(source, copy);
        return copy;
    }
}
