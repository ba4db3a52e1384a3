package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import b2.a_2;

/**
 * Binding for a layout whose only held view is its frame root.
 */
public final class FrameBinding implements a_2 {
    public final FrameLayout rootView;

    public FrameBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
