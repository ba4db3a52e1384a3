package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import b2.a_2;

public final class FrameContainerBinding implements a_2 {
    public final FrameLayout rootView;

    public FrameContainerBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
