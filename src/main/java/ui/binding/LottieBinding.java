package ui.binding;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import b2.a_2;

/**
 * The root is itself the animation view, and nothing else is held.
 */
public final class LottieBinding implements a_2 {
    public final LottieAnimationView rootView;

    public LottieBinding(LottieAnimationView rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
