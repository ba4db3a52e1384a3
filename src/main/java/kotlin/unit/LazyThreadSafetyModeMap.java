package kotlin.unit;

import kotlin.LazyThreadSafetyMode;

/**
 * Maps each {@link LazyThreadSafetyMode} to the case index used when switching on it.
 */
public final class LazyThreadSafetyModeMap {
    /**
     * Sized by values() so every ordinal has a slot; an ordinal not set below stays 0 and matches
     * no case.
     */
    public static final int[] $SwitchMap$kotlin$LazyThreadSafetyMode = new int[LazyThreadSafetyMode.values().length];

    static {
        $SwitchMap$kotlin$LazyThreadSafetyMode[LazyThreadSafetyMode.SYNCHRONIZED.ordinal()] = 1;
        $SwitchMap$kotlin$LazyThreadSafetyMode[LazyThreadSafetyMode.PUBLICATION.ordinal()] = 2;
        $SwitchMap$kotlin$LazyThreadSafetyMode[LazyThreadSafetyMode.NONE.ordinal()] = 3;
    }
}
