/*
 * Holds a MotionLayout root and a second MotionLayout inside it, giving callers direct access to
 * both. The fragment container and top image passed in are accepted but not exposed. getRoot
 * returns the outer layout.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.FragmentContainerView;

import androidx.viewbinding.ViewBinding;

public final class MotionBinding implements ViewBinding {
    public final MotionLayout rootView;

    public final MotionLayout secondaryMotionLayout;

    public MotionBinding(MotionLayout rootView,
            FragmentContainerView contentFragment,
            MotionLayout secondaryMotionLayout, ImageView topImageView) {
        this.rootView = rootView;
        this.secondaryMotionLayout = secondaryMotionLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
