/*
 * Exposes a ConstraintLayout root with an image view and a button, and returns the root from
 * getRoot for callers that need the whole layout.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintImageButtonBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatImageView image;

    public final AppCompatButton button;

    /**
     * Here label and image come before the button, unlike the button-first bindings. A caller
     * using the other order would not compile, because the types differ by position.
     */
    public ConstraintImageButtonBinding(ConstraintLayout rootView,
            AppCompatTextView label, AppCompatImageView image,
            AppCompatButton button, AppCompatTextView text) {
        this.rootView = rootView;
        this.image = image;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
