package app.animation;

import com.google.android.material.animation.AnimationUtils;

/** Linear interpolation of view positions (the tab indicator's edges). */
public final class Interpolation {

    private Interpolation() {
    }

    /** The value at {@code fraction} of the way from {@code start} to {@code end}, rounded. */
    public static int lerp(int start, int end, float fraction) {
        return AnimationUtils.lerp(start, end, fraction);
    }
}
