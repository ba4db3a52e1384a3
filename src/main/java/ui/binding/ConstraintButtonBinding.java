/*
 * Keeps references to a ConstraintLayout root and the button and image inside it, and returns the
 * root from getRoot as the ViewBinding contract requires.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ConstraintButtonBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final AppCompatButton button;

    public final AppCompatImageView image;

    /**
     * Views arrive in the order root, button, label, image, text. Nothing is looked up or checked
     * here, so a null argument is stored as passed.
     */
    public ConstraintButtonBinding(ConstraintLayout rootView,
            AppCompatButton button, AppCompatTextView label,
            AppCompatImageView image, AppCompatTextView text) {
        this.rootView = rootView;
        this.button = button;
        this.image = image;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
