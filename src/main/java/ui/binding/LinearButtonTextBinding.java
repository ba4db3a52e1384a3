/*
 * Binds a LinearLayout root with one button and one label, recording in variant which constructor
 * or caller-chosen layout produced it. Every root accessor ends at the same rootView, whatever the
 * variant.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class LinearButtonTextBinding implements ViewBinding {
    // Which layout this binding was created for
    public final int variant;

    public final LinearLayout rootView;

    public final AppCompatButton button;

    public final AppCompatTextView label;

    /**
     * Takes the label before the button plus an explicit variant. The three-argument constructor
     * takes button first and fixes variant at 1. Both branches here store the same three views.
     */
    public LinearButtonTextBinding(LinearLayout rootView, AppCompatTextView label,
            AppCompatButton button, int variant) {
        this.variant = variant;
        if (variant != 2) {
            this.rootView = rootView;
            this.label = label;
            this.button = button;
            return;
        }
        this.rootView = rootView;
        this.label = label;
        this.button = button;
    }

    /**
     * Each case, including any value outside 0 and 1, yields rootView.
     */
    public LinearLayout getRootLayout() {
        switch (variant) {
            case 0:
                return rootView;
            case 1:
                return rootView;
            default:
                return rootView;
        }
    }

    /**
     * Delegates to getRootLayout for every variant, so an unexpected variant value still returns
     * rootView rather than failing.
     */
    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return getRootLayout();
            case 1:
                return getRootLayout();
            default:
                return getRootLayout();
        }
    }

    public LinearButtonTextBinding(LinearLayout rootView,
            AppCompatButton button, AppCompatTextView label) {
        variant = 1;
        this.rootView = rootView;
        this.button = button;
        this.label = label;
    }

}
