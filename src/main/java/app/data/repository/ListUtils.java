package app.data.repository;

import java.util.ArrayList;

public final class ListUtils {
    /**
     * Always returns a new ArrayList, separate from source, filled by M0.
     */
    public static ArrayList copyList(ArrayList source) {
        ArrayList copy = new ArrayList();
        kotlin.collections.p_2.M0(source, copy);
        return copy;
    }
}
