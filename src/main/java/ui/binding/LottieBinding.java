/*
 * Wraps a layout whose only view is a Lottie animation view, so that one view is both the exposed
 * field and the root.
 */
package ui.binding;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

public final class LottieBinding implements ViewBinding {
    public final LottieAnimationView rootView;

    public LottieBinding(LottieAnimationView rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
